/*
 * Scripted opening cutscene: about 300 falling white stars pass a blue and a red ship box while
 * ten timed dialogue lines play at the top. start stamps the clock and schedules each line between
 * 1 s and 32 s. After 32 s, or on any key or touch, finished is set. The rocket then climbs 5 px
 * per frame and the missile slides toward the centre. Once the rocket is above y 10, scene 2 is
 * started and made current.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class IntroScene extends GameScreen {
    Sprite rocket = new Sprite(width / 2 + 30, height - 60, 5);
    Sprite missile = new Sprite(width / 2 - 20, height - 40, 5);
    SpriteList objects = new SpriteList();
    /**
     * A fixed seed makes the star layout the same on every run.
     */
    Random random = new Random(100); 
    Dialogue[] messages = {
        new Dialogue("Сегодня мы покинем нашу галактику ...", 0, 0, 0),
        new Dialogue("Да , Капитан Вилльям!", 0, 0, 1),
        new Dialogue("Нам необходимо найти новые просторы для развития нашей цивилизации.", 0, 0, 1),
        new Dialogue("Вот именно, и ради этого Я - Капитан Вилльям и ты - мой верный помошник ... ", 0, 0, 0),
        new Dialogue("... должны пойти на такой подвиг ради нашей планеты. ", 0, 0, 0),
        new Dialogue("Вы несомненно правы!", 0, 0, 1),
        new Dialogue("Капитан! Прямо по курсу на расстоянии 1000 кубоидов какие - то корабли!", 0, 0, 1),
        new Dialogue("Я на разведку!", 0, 0, 0),
        new Dialogue("Догоняй меня!", 0, 0, 0),
        new Dialogue("Есть!", 0, 0, 1),
    };
    long startTime;
    private boolean finished;
    
    public IntroScene(GameCanvas game, int state) {
        super(game, state);
    }
    
    public void paint(Graphics g) {
        g.setColor(Colors.Black);
        g.fillRect(0, 0, width, height);
        
        // Keeps the field at 300 stars each frame; new stars start between one screen-height above
        // the top and just above it, so they fall into view instead of appearing mid-screen.
        for (int i = objects.size(); i < 300; i++) {
            objects.addSprite(new Bullet(random.nextInt(width), -height + random.nextInt(height), 6));
        }

        for(int i = 0; i < objects.size(); i++) {
            objects.getSprite(i).draw(g, Colors.White);
            objects.getSprite(i).advance();
            // removeAt(i--) steps back so the sprite shifted into slot i is still visited this
            // frame.
            if(objects.getSprite(i).posY > height + 1)
                objects.removeAt(i--);
        }
        
        rocket.draw(g, Colors.Blue);
        missile.draw(g, Colors.Red);
        
        // 32000 ms is the end of the last message window set in start, so the ships leave once the
        // dialogue is over.
        if(System.currentTimeMillis() >= startTime + 32000) {
            finished = true;
        }
        
        if (finished) {
            rocket.posY -= 5;
            missile.posX++;
            // The missile moves right 1 px per frame but stops at the horizontal centre.
            missile.posX = Math.min(width / 2, missile.posX);
            
            if(rocket.posY < 10) {
                // Runs on every frame while the rocket is above y 10.
                game.currentScene = game.scenes[2].state;
                game.scenes[2].start();
            }
        }
        
        g.setColor(Colors.White);

        // Only the active message's draw clears the top band and draws its text; it returns true and
        // gets the speaker box.
        if (!finished) {
            // Each message checks its own window, so it draws only during its window; at an exact
            // shared boundary, such as 4000 ms between messages 0 and 1, both draw.
            for(int i = 0; i < messages.length; i++) {
                if(messages[i].draw(g)) {
                    if(messages[i].side == 0)
                        g.setColor(Colors.Blue);
                    else
                        g.setColor(Colors.Red);

                    g.fillRect(20, 10, 10, 10);
                    g.setColor(Colors.White);
                    g.drawRect(20, 10, 10, 10);
                }
            }
        }
    }
    
    public void start() {
        startTime = System.currentTimeMillis();
        finished = false;
        // Windows are offsets from start in ms; message 3 shows from 11000 to 15000, and between
        // 10000 and 11000 no message is visible.
        messages[0].setTimes(startTime + 1 * 1000, startTime + 4 * 1000);
        messages[1].setTimes(startTime + 4 * 1000, startTime + 7 * 1000);
        messages[2].setTimes(startTime + 7 * 1000, startTime + 10 * 1000);
        messages[3].setTimes(startTime + 11 * 1000, startTime + 15 * 1000);
        messages[4].setTimes(startTime + 16 * 1000, startTime + 19 * 1000);
        messages[5].setTimes(startTime + 19 * 1000, startTime + 22 * 1000);
        messages[6].setTimes(startTime + 22 * 1000, startTime + 25 * 1000);
        messages[7].setTimes(startTime + 25 * 1000, startTime + 28 * 1000);
        messages[8].setTimes(startTime + 28 * 1000, startTime + 31 * 1000);
        messages[9].setTimes(startTime + 31 * 1000, startTime + 32 * 1000);
    }

    public void keyPressed(int keyCode) {
        // Skips the rest of the dialogue and begins the ships' exit at once.
        finished = true;
    }

    public void pointerPressed(int x, int y) {
        finished = true;
    }
}
