/*
 * Bullet that flies along a fixed angle rather than straight down, drawn as a small outlined
 * square; its collision test checks for corners of another sprite inside its 4x4 box.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Bullet2 extends Bullet {
    
    int missileWidth = 4;
    int missileHeight = 4;
    double angle;
    
    public Bullet2(int x,int y,int speed,double angle) {
        
        super(x,y,speed);
        
        this.angle = angle;
        
        // age is fixed at 200 for every angled bullet.
        this.age = 200;
        
    }
    
    public void advance() {
        
        // speedY is the step length and angle is in radians. Since posX and posY are ints, each
        // sum is cast back every frame, so posX 10 with speed 3 and angle 0.5 gives 10 + 2.63 =
        // 12.63, stored as 12.
        this.posX += speedY * Math.cos(angle);
        this.posY += speedY * Math.sin(angle);
        
    }
    
    public void draw(Graphics g,int color) {
        g.setColor(color);
        g.fillRect(posX - missileWidth/2,posY - missileHeight/2,missileWidth,missileHeight);
        g.setColor(Colors.White);
        g.drawRect(posX - missileWidth/2,posY - missileHeight/2,missileWidth,missileHeight);
        // Leaves the graphics color black for whatever is drawn next.
        g.setColor(Colors.Black);
    }

    //true if any corner of the other sprite lies inside this bullet
    public boolean collidesWith(Sprite other) {
        
        return  (
                             
        pointInRect(other.posX - other.width/2,other.posY - other.height/2, this.posX-missileWidth/2, this.posY-missileHeight/2, this.posX+missileWidth/2, this.posY+missileHeight/2)
        || 
        pointInRect(other.posX + other.width/2,other.posY - other.height/2, this.posX-missileWidth/2, this.posY-missileHeight/2, this.posX+missileWidth/2, this.posY+missileHeight/2)
        ||
        pointInRect(other.posX + other.width/2,other.posY + other.height/2, this.posX-missileWidth/2, this.posY-missileHeight/2, this.posX+missileWidth/2, this.posY+missileHeight/2)
        ||
        pointInRect(other.posX - other.width/2,other.posY + other.height/2, this.posX-missileWidth/2, this.posY-missileHeight/2, this.posX+missileWidth/2, this.posY+missileHeight/2)
        
        ); 
    
    }
    
    public static boolean pointInRect(int x, int y, int Ax, int Ay, int Cx, int Cy) {
        // All four edges count as inside; & evaluates every comparison but gives the same result
        // as &&.
        return (x <= Cx & x >= Ax) &
        ( y <= Cy & y >= Ay );
    }
    
}
