/*
 * Sprite with a random level from 1 to 10 set at construction. It draws as a black box with one
 * line of the given colour above it for each level below 10. It never reports a collision.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class Turret extends Sprite {
    int level = 4;
    
    public Turret(Random random, int x, int y, int speedY) {
        super(x, y, speedY);
        // Level 10 draws no lines and level 1 draws nine; the field's initial 4 is always
        // replaced.
        level = random.nextInt(10) + 1;
    }
    
    public boolean collidesWith(Sprite other) {
        return false;
    }
    
    public void draw(Graphics g, int color) {
        g.setColor(Colors.Black);
        g.fillRect(posX - width / 2, posY - height / 2, width, height);

        g.setColor(color);

        for(int i = 0; i < 10 - level; i++) {
            g.drawLine(posX - (width - i * 2) / 2, posY - height / 2 - (speedY * i * 2) - 5, posX + (width - i * 2) / 2, posY - height / 2 - (speedY * i * 2) - 5);
        }

        g.setColor(Colors.White);
        g.drawRect(posX - width / 2, posY - height / 2, width, height);
        g.setColor(Colors.Black);
    }
}
