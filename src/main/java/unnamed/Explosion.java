/*
 * A particle that moves speedY pixels per advance along a fixed angle in radians and starts with
 * age 100, which screens count down to expire it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Explosion extends Bullet {
	double angle;

	public Explosion(int posX, int posY, int speed, double angle) {
		super(posX, posY, speed);
		this.angle = angle;
		age = 100;
	}

	// moves the object
	public void advance() {

		posX += speedY * Math.cos(angle);
		posY += speedY * Math.sin(angle);
	}
	
    public void draw(Graphics g, int color) {
        super.draw(g,color);
    }
}
