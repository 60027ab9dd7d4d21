/*
 * Base moving object. posX and posY are the box centre, and width and height default to 20.
 * advance moves it down by speedY, or half that while moving is set. draw fills the box and adds
 * one yellow line above it for each point of health below 10. A health bar shows only below 80%
 * health. Collision is a corner-in-box test.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Sprite {
    public int speedY, speedX;
    public boolean moving = false;
    public int health;
    public int maxHealth;
    public int posX, posY;
    public int width = 20, height = 20;
    public int age;
    
    public Sprite(int x, int y, int speedY) {
        this.posX = x;
        this.posY = y;
        this.speedY = speedY;
        // Starts at 10 of 10; setHealth changes both values so a new maximum also starts full.
        health = 10;
        maxHealth = 10;
    }
    
    public void setHealth(int h) {
        health = h;
        maxHealth = h;
    }
    
    public void move(int dir) {
        
    }
    
    public void activate() {
        
    }
    
    public void draw(Graphics g, int color) {
        g.setColor(color);
        g.fillRect(posX - width / 2, posY - height / 2, width, height);

        g.setColor(Colors.Yellow);

        // Example: health 7 draws 3 lines, each 2 px narrower, starting 5 px above the top edge
        // and stepping up 2*speedY px each; for speedY 5 they sit 5, 15 and 25 px above.
        for(int i = 0; i < 10 - health; i++) {
            g.drawLine(posX - (width - i * 2) / 2, posY - height / 2 - (speedY * i * 2) - 5, posX + (width - i * 2) / 2, posY - height / 2 - (speedY * i * 2) - 5);
        }

        g.setColor(Colors.White);
        g.drawRect(posX - width / 2, posY - height / 2, width, height);
        g.setColor(Colors.Black);
    }
    
    public void startMoving() {
        moving = true;
    }
    
    public void stopMoving() {
        moving = false;
    }
    
    public void advance() {
        if(moving) {
            // Integer halving: speedY 5 moves 2 px per call, and speedY 1 moves nothing.
            posY += speedY / 2;
        } else {
            posY += speedY;
        }
    }
    
    public void drawHealthBar(Graphics g, int pointerX, int pointerY) {
        // With maxHealth 10 the bar is hidden at health 8 or more.
        if(health >= maxHealth * 0.8) return;
        
        g.setColor(Colors.Magenta);
        g.drawRect(posX - 20, posY - 20, 40, 5);

        // maxHealth / 2 is integer division, so with maxHealth 10 the bar turns red below 5.
        if(health < maxHealth / 2)
            g.setColor(Colors.Red);
        else
            g.setColor(Colors.Green);
        // Multiplying before dividing keeps precision: health 7 of 10 gives 28 of 40 px.
        g.fillRect(posX - 20, posY - 20, 40 * health / maxHealth, 5);
    }
    
    /**
     * Only the other sprite's corners are tested against this box.
     */
    public boolean collidesWith(Sprite other) {
        boolean topLeft = pointInRect(other.posX - other.width / 2, other.posY - other.height / 2, posX - width / 2, posY - height / 2, posX + width / 2, posY + height / 2);
        boolean topRight = pointInRect(other.posX + other.width / 2, other.posY - other.height / 2, posX - width / 2, posY - height / 2, posX + width / 2, posY + height / 2);
        boolean bottomRight = pointInRect(other.posX + other.width / 2, other.posY + other.height / 2, posX - width / 2, posY - height / 2, posX + width / 2, posY + height / 2);
        boolean bottomLeft = pointInRect(other.posX - other.width / 2, other.posY + other.height / 2, posX - width / 2, posY - height / 2, posX + width / 2, posY + height / 2);
        
        if(topLeft || topRight || bottomRight || bottomLeft) return true;
        
        return false;
    }
    
    public static boolean pointInRect(int x, int y, int x1, int y1, int x2, int y2) {
        return (x <= x2) & (x >= x1) & (y <= y2) & (y >= y1);
    }
}
