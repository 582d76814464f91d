/*
 * Paints the game background texture stretched across the whole 480x800 stage; it adds no
 * listeners and has no children.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.Game;

public class PopStarBg extends Actor{
    private Texture bg_popstar;
    public PopStarBg(){
        // Fixed 480×800 virtual size.
        setBounds(0, 0,  Game.width, Game.height);
        bg_popstar = Game.assets.bg_popstar;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // parentAlpha is not applied.
        batch.draw(bg_popstar, 0, 0, Game.width, Game.height);
    }
}
