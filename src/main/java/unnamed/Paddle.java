/*
 * Small shot sprite. move shifts it vertically by speedY times the direction, doubled while moving
 * is set; activate sets that flag and startMoving clears it. Collision uses the shot box instead
 * of the inherited size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws as a 2x4 box from shotWidth/shotHeight. Other sprites still see the inherited width/height
 * when they test this one.
 */
public class Paddle extends Sprite {
    int shotWidth = 2;
    int shotHeight = 4;
    
    public Paddle(int x, int y, int speedY) {
        super(x, y, speedY);
    }
    
    /**
     * Example: speedY 3 and dir -1 move it 3 px up, or 6 px while moving.
     */
    public void move(int dir) {
        if(moving)
            posY += speedY * dir * 2;
        else
            posY += speedY * dir;
    }
    
    public void draw(Graphics g, int color) {
        g.setColor(color);
        g.fillRect(posX - shotWidth / 2, posY - shotHeight / 2, shotWidth, shotHeight);
        g.setColor(Colors.White);
        g.drawRect(posX - shotWidth / 2, posY - shotHeight / 2, shotWidth, shotHeight);
        g.setColor(Colors.Black);
    }
    
    /**
     * A hit needs one of the other sprite's four corners inside this box, which spans posX±1 and
     * posY±2. A 20x20 sprite that overlaps only through its middle does not count.
     */
    public boolean collidesWith(Sprite other) {
        boolean topLeft = pointInRect(other.posX - other.width / 2, other.posY - other.height / 2, posX - shotWidth / 2, posY - shotHeight / 2, posX + shotWidth / 2, posY + shotHeight / 2);
        boolean topRight = pointInRect(other.posX + other.width / 2, other.posY - other.height / 2, posX - shotWidth / 2, posY - shotHeight / 2, posX + shotWidth / 2, posY + shotHeight / 2);
        boolean bottomRight = pointInRect(other.posX + other.width / 2, other.posY + other.height / 2, posX - shotWidth / 2, posY - shotHeight / 2, posX + shotWidth / 2, posY + shotHeight / 2);
        boolean bottomLeft = pointInRect(other.posX - other.width / 2, other.posY + other.height / 2, posX - shotWidth / 2, posY - shotHeight / 2, posX + shotWidth / 2, posY + shotHeight / 2);
        
        if(topLeft || topRight || bottomRight || bottomLeft) return true;
        
        return false;
    }
    
    public static boolean pointInRect(int x, int y, int x1, int y1, int x2, int y2) {
        // Bounds are inclusive; the non-short-circuit & evaluates all four tests.
        return (x <= x2) & (x >= x1) & (y <= y2) & (y >= y1);
    }
    
    public void activate() {
        moving = true;
    }
    
    public void startMoving() {
        moving = false;
    }
}
