/*
 * Animated screen with a single button that returns to scene 0. Each frame it tops the star field
 * up to 300, sometimes bursts 300 explosion particles at a random point, and spawns silver meteors
 * that shed trailing stars. It then paints the button with a hover state from the last touch
 * point. Presses only record a touch point; the release tests that point against the button, so
 * activation happens on release.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MenuScene extends GameScreen {
    Random random = new Random(100);
    SpriteList bullets = new SpriteList();
    SpriteList particles = new SpriteList();
    SpriteList meteors = new SpriteList();
    Button[] buttons = {
        new Button("Закрыть", 20, 10),
    };
    int touchX = 0;
    int touchY = 0;

    public MenuScene(GameCanvas game, int state) {
        super(game, state);
    }

    public void paint(Graphics g) {
        g.setColor(Colors.Black);
        g.fillRect(0, 0, width, height);

        for (int i = bullets.size(); i < 300; i++) {
            bullets.addSprite(new Bullet(random.nextInt(width), -height + random.nextInt(height), 6));
        }

        for (int i = 0; i < particles.size(); i++) {
            particles.getSprite(i).draw(g, Colors.White);
            particles.getSprite(i).advance();

            particles.getSprite(i).age--;
            if (particles.getSprite(i).age < 0) {
                particles.removeAt(i--);
            }
        }

        // About one burst per 100 frames; all 300 particles share one random centre.
        if (random.nextInt(100) == 0) {
            // Particles are spaced by a random step of up to a quarter turn, so the angles wrap
            // around many times over the 300 particles.
            float stepAngle = (float) (random.nextFloat() * (Math.PI / 2.0));
            float currAngle = 0.0f;
            int posX = random.nextInt(width);
            int posY = random.nextInt(height);

            for (int i = 0; i < 300; i++) {
                particles.addSprite(new Explosion(posX, posY, random.nextInt(10) + 1, currAngle));
                currAngle += stepAngle;
            }
        }

        if (random.nextInt(45) == 0) {
            // About one meteor per 45 frames, starting within one screen-height above the top,
            // with speed 1 to 5.
            meteors.addSprite(new Sprite(random.nextInt(width), random.nextInt(height) - height, random.nextInt(5) + 1));
        }

        for (int i = 0; i < bullets.size(); i++) {
            bullets.getSprite(i).draw(g, Colors.White);
            bullets.getSprite(i).advance();
            if (bullets.getSprite(i).posY > height + 1) {
                bullets.removeAt(i--);
            }
        }

        for (int i = 0; i < meteors.size(); i++) {
            meteors.getSprite(i).draw(g, Colors.Silver);
            meteors.getSprite(i).advance();

            if (random.nextInt(10) == 0) {
                // A trailing star starts at a random x across the meteor's width, 10 px above its
                // centre, with half the meteor's speed plus one, so speed 5 gives 3.
                bullets.addSprite(new Bullet(meteors.getSprite(i).posX - (meteors.getSprite(i).width / 2) + random.nextInt(meteors.getSprite(i).width), meteors.getSprite(i).posY - 10, (meteors.getSprite(i).speedY / 2) + 1));
            }

            // The 10 px margin past the bottom lets the 20 px meteor box leave the screen before
            // it is dropped.
            if (meteors.getSprite(i).posY > height + 10) {
                meteors.removeAt(i--);
            }
        }

        for(int i = 0; i < buttons.length; i++) {
            buttons[i].updateHover(touchX, touchY);
            buttons[i].paint(g);
        }
    }

    public void activateButton() {
        if(buttons[0].contains(touchX, touchY)) {
            // Clears the touch point so the hover state and a later release do not carry over when
            // the menu comes back.
            touchX = touchY = 0;
            game.scenes[0].start();
            game.currentScene = game.scenes[0].state;
        }
    }

    public void keyReleased(int keyCode) {
        activateButton();
    }

    public void keyPressed(int keyCode) {
        // Select-style keys set the touch point to 20,10, the coordinates passed to the button's
        // constructor, so the following keyReleased tests that point against the button.
        if (keyCode == -5 || keyCode == 5 || keyCode == Canvas.KEY_NUM5 || keyCode == 1087) {
            touchX = 20;
            touchY = 10;
        }
    }

    public void pointerPressed(int x, int y) {
        touchX = x;
        touchY = y;
    }

    public void pointerReleased(int x, int y) {
        activateButton();
    }
}
