/*
 * Checks the rules that the game's jobs rest on, directly on sprites, buttons, dialogues and the
 * play screen of the hosted canvas. Hit tests and button bounds are called on objects built in the
 * test; bonus effects, salvo and detonation costs and enemy speed-ups are staged on a fresh game
 * and settled by painting frames.
 */
package unnamed;

import static org.junit.Assert.*;

import cube.Main;

import java.util.Random;

import org.junit.Test;

/** The rules that the jobs rest on: hit tests, bonus effects, the costs of salvo and detonation, wrapping. */
public class RulesTest extends HostedTest {

    @Test
    public void spritesHitOnlyWhereACornerOfTheOtherLiesInside() {
        Sprite box = new Sprite(100, 100, 0);
        assertTrue(box.collidesWith(new Sprite(120, 120, 0)));
        // A sprite at 120, 120 still hits one at 100, 100, but 121 on x alone does not, so the
        // corner test includes the edge at 20 pixels.
        assertFalse(box.collidesWith(new Sprite(121, 100, 0)));
        assertFalse(new Turret(new Random(1), 100, 100, 0).collidesWith(box));
        Paddle shot = new Paddle(100, 100, 5);
        assertTrue(shot.collidesWith(new Sprite(110, 110, 0)));
        // A shot or missile at exactly the same position as a plain sprite does not hit it, while
        // an offset of 10 or 11 does.
        assertFalse(shot.collidesWith(box));
        Bullet2 missile = new Bullet2(100, 100, 5, 0);
        assertTrue(missile.collidesWith(new Sprite(111, 111, 0)));
        assertFalse(missile.collidesWith(box));
    }

    @Test
    public void buttonsContainTheirEdges() {
        Button button = new Button("Выход", 40, 50);
        assertTrue(button.contains(40, 50));
        // Both corners of the button count as inside, and one pixel past right or above the top
        // does not.
        assertTrue(button.contains(button.right, button.bottom));
        assertFalse(button.contains(button.right + 1, 60));
        assertFalse(button.contains(45, 49));
    }

    /**
     * The powerup is placed on the ship so that the next frame catches it; play() starts a new
     * game, so no effect carries over to the next case.
     */
    private GameplayScreen catchPowerup(int kind) {
        GameplayScreen play = play();
        play.powerups.addSprite(new Planet(play.player.posX, play.player.posY, 0, kind));
        return play;
    }

    @Test
    public void eachPowerupHasItsEffect() {
        GameplayScreen play = catchPowerup(0);
        Sprite enemy = new Sprite(50, 50, 4);
        play.enemies.addSprite(enemy);
        paint(2);
        // Two frames move the enemy 6 pixels, 3 a frame.
        assertEquals(56, enemy.posY);

        play = catchPowerup(1);
        play.bullets.addSprite(new Paddle(50, 200, 5));
        paint(2);
        assertEquals(185, play.bullets.getSprite(0).posY);

        play = catchPowerup(2);
        paint(1);
        assertEquals(60, play.maxAmmo);

        play = catchPowerup(4);
        play.enemies.addSprite(new Sprite(50, 250, 0));
        paint(1);
        assertEquals(1, play.score);
        // One frame after the catch, the timer reads 399, and the low enemy has paid one point.
        assertEquals(399, play.bonusTimers[4]);

        play = catchPowerup(5);
        play.enemies.addSprite(new Sprite(50, 50, 0));
        int spawns = play.spawnCounter;
        paint(1);
        // The expected score counts the staged enemy plus one for each enemy spawned during the
        // frame, all of which the effect removes.
        assertEquals(1 + play.spawnCounter - spawns, play.score);
        assertEquals(0, play.enemies.size());

        play = catchPowerup(6);
        play.shellIntegrity = 3;
        paint(1);
        assertEquals(10, play.shellIntegrity);
    }

    @Test
    public void salvoAndDetonateNeedTheirPointsAndSalvoFreeShots() {
        GameplayScreen play = play();
        play.score = 4;
        // With a score of 4, below the salvo's cost of 5, the press fires nothing.
        game.keyPressed(-6);
        play.score = 9;
        play.enemies.addSprite(new Sprite(50, 50, 0));
        game.keyPressed(49);
        assertEquals(9, play.score);
        assertEquals(0, play.bullets.size());
        assertEquals(1, play.enemies.size());
        play.score = 20;
        for (int i = 0; i < 20; i++)
            play.bullets.addSprite(new Paddle(50, 200, 5));
        game.keyPressed(-6);
        // With twenty shots already out, the salvo leaves the score at 20.
        assertEquals(20, play.score);
    }

    @Test
    public void enemiesSpeedUpEveryTwentyFiveSpawnsUpToEight() {
        GameplayScreen play = play();
        play.spawnCounter = 24;
        // Frames are painted until the counter passes 24, up to 500, which brings the speed-up at
        // 25 spawns.
        for (int i = 0; i < 500 && play.spawnCounter == 24; i++)
            paint(1);
        assertEquals(3, play.enemySpeed);
        play.enemySpeed = 8;
        play.spawnCounter = 49;
        for (int i = 0; i < 500 && play.spawnCounter == 49; i++)
            paint(1);
        // At 8, the next speed-up at 50 spawns leaves the speed unchanged.
        assertEquals(8, play.enemySpeed);
    }

    @Test
    public void dialogueWrapsLongTextToTheScreenWidth() {
        String text = "Нам необходимо найти новые просторы для развития нашей цивилизации.";
        Dialogue dialogue = new Dialogue(text, 0, 0, 0);
        assertTrue(dialogue.lines.length > 1);
        String joined = "";
        for (int i = 0; i < dialogue.lines.length; i++) {
            // Each line plus 30 pixels fits the screen width, and the lines joined give back the
            // text exactly, so wrapping drops no characters.
            assertTrue(30 + Main.font.stringWidth(dialogue.lines[i]) <= GameCanvas.width);
            joined += dialogue.lines[i];
        }
        assertEquals(text, joined);
        assertArrayEquals(new String[] {"Есть!"}, new Dialogue("Есть!", 0, 0, 1).lines);
    }
}
