/*
 * Transition scene. start fills the list with 10 bursts of 300 explosion particles from the
 * player's x, 20 px above the bottom edge. paint draws, moves and ages them. Once fewer than 10
 * remain, it starts scene 4 and switches to it.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class WarpScene extends GameScreen {
    SpriteList stars = new SpriteList();
    Random random = new Random(100);
    
    public WarpScene(GameCanvas game, int state) {
        super(game, state);
    }
    
    public void start() {
        stars.clearSprites();
        
        for(int i = 0; i < 10; i++) {
            // Each burst gets its own random angle step of up to half a turn.
            float stepAngle = (float) (random.nextFloat() * Math.PI);
            float currAngle = 0.0f;

            for(int j = 0; j < 300; j++) {
                stars.addSprite(new Explosion(game.playerX, GameCanvas.height - 20, random.nextInt(10) + 1, currAngle));
                currAngle += stepAngle;
            }
        }
    }
    
    public void paint(Graphics g) {
        g.setColor(Colors.Black);
        g.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
        
        for(int i = 0; i < stars.size(); i++) {
            stars.getSprite(i).draw(g, Colors.White);
            stars.getSprite(i).advance();

            stars.getSprite(i).age--;
            if (stars.getSprite(i).age < 0)
                stars.removeAt(i--);
        }
        
        // Checked after the cleanup loop, so the switch happens in the frame where the count first
        // drops below 10.
        if(stars.size() < 10) {
            game.currentScene = game.scenes[4].state;
            game.scenes[4].start();
        }
    }
}
