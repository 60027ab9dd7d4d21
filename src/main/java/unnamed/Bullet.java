/*
 * A one-pixel sprite whose draw plots a single point at its position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Bullet extends Sprite {
    public Bullet(int x, int y, int speedY) {
        super(x, y, speedY);
    }
    
    public void draw(Graphics g, int color) {
        g.setColor(color);
        g.drawLine(posX, posY, posX, posY);
    }
}
