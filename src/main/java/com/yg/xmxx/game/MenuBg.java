/*
 * Menu background actor that stretches one texture over the whole screen.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.Game;

public class MenuBg extends Actor{
    private BitmapFont white_font;
    private Texture bg_menu,bg_menu_title;
    public MenuBg(){
        setBounds(0, 0,  Game.width, Game.height);
        white_font = Game.assets.white_font;
        bg_menu = Game.assets.bg_menu;
        bg_menu_title = Game.assets.bg_menu_title;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(bg_menu, 0, 0, Game.width, Game.height);
        // This sets the scale on the font that Game.assets shares, so text drawn later with that
        // font uses 0.6 unless it is reset.
        white_font.getData().setScale(0.6f);
    }
}
