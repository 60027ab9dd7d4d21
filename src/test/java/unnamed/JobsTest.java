/*
 * Starts the hosted MIDlet through HostedTest, then checks one job of the game per test by driving
 * the shared canvas with key codes, pointer events and hand-painted frames, and reading scene
 * numbers, fields and pixels of the offscreen image. The scene numbers seen here are 0 for the
 * menu, 1 for the intro, 2 for play, 3 for the warp, 4 for the result screen, 5 for help and 6 for
 * the screensaver. Every test shares one canvas, so a test that changes the screen size or toggles
 * the HUD undoes it before it ends.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Random;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** One test a job of the game, through the canvas that the program built in its host. */
public class JobsTest extends HostedTest {

    @Test
    public void startShowsTheMenuWhoseShipFollowsThePointerAndFires() {
        assertSame(game, Display.getDisplay(main).getCurrent());
        assertEquals(0, GameCanvas.currentScene);
        MenuScreen menu = (MenuScreen) game.scenes[0];
        paint(1);
        assertTrue(menu.stars.size() > 0);
        assertEquals(0xFFFFFF, pixel(0, 18));
        // The press sets the ship's x and already adds a shot, before any release or frame.
        game.pointerPressed(100, 300);
        assertEquals(100, menu.ship.posX);
        assertEquals(1, menu.bullets.size());
    }

    @Test
    public void theFrameThreadPacesTheMenuFarBelowAHundredFramesASecond() throws Exception {
        // This is the only test that runs the canvas's own frame thread; it is stopped before fps
        // is read so that no later frame changes it.
        game.start();
        Thread.sleep(2200);
        game.stop();
        long fps = ((MenuScreen) game.scenes[0]).fps;
        assertTrue("fps " + fps, fps > 0 && fps < 100);
    }

    @Test
    public void menuChoosesByPointerAndByKeys() {
        tap(45, 105);
        assertEquals(5, GameCanvas.currentScene);
        show(0);
        // The press at (0, 0) is away from both items and the release at (45, 155) selects scene
        // 6, so the release point decides the choice.
        game.pointerPressed(0, 0);
        game.pointerDragged(45, 155);
        game.pointerReleased(45, 155);
        assertEquals(6, GameCanvas.currentScene);
        show(0);
        key(-2);
        key(56);
        key(50);
        key(53);
        assertEquals(1, GameCanvas.currentScene);
    }

    @Test
    public void menuExitEndsTheMidlet() {
        for (int i = 0; i < 4; i++)
            key(-2);
        key(-5);
        assertNotSame(main, MIDletBridge.getCurrentMIDlet());
        // assertNotSame above shows that the bridge no longer holds this MIDlet once exit is
        // chosen.
        main = null; // the next test starts the MIDlet anew
    }

    @Test
    public void introSkipsOnAKeyAndStartsAFreshGame() {
        show(1);
        GameplayScreen play = (GameplayScreen) game.scenes[2];
        // A nonzero score set beforehand lets the test see that the skip resets the game.
        play.score = 7;
        paint(1);
        assertEquals(1, GameCanvas.currentScene);
        key(49);
        // The loop is bounded at 100 frames so that a skip that never ends fails the assertion
        // below instead of hanging.
        for (int i = 0; i < 100 && GameCanvas.currentScene == 1; i++)
            paint(1);
        assertEquals(2, GameCanvas.currentScene);
        assertEquals(0, play.score);
        assertEquals(10, play.shellIntegrity);
    }

    @Test
    public void introShowsTheLineInItsWindowWithItsSpeakerBox() {
        IntroScene intro = (IntroScene) show(1);
        long now = System.currentTimeMillis();
        // The window from one second ago to five seconds ahead makes message 1 the line shown in
        // this frame.
        intro.messages[1].setTimes(now - 1000, now + 5000);
        paint(1);
        assertEquals(0xFF0000, pixel(25, 15));
        boolean text = false;
        // The white text pixel is looked for in the band x 32 to 239, y 0 to 12, to the right of
        // the red speaker box.
        for (int x = 32; x < 240; x++)
            for (int y = 0; y < 13; y++)
                text |= pixel(x, y) == 0xFFFFFF;
        assertTrue(text);
    }

    @Test
    public void playMovesFiresAndCountsHits() {
        GameplayScreen play = play();
        int x = play.player.posX;
        key(54);
        assertEquals(x + 10, play.player.posX);
        for (int i = 0; i < 15; i++)
            key(53);
        assertEquals(20, play.bullets.size());
        play.bullets.clearSprites();
        // The staged overlaps are a shot on a one-health enemy, a shot on a missile, and an enemy
        // and a missile on the ship, so one frame takes the shell from 10 to 8.
        play.bullets.addSprite(new Paddle(100, 100, 5));
        play.bullets.addSprite(new Paddle(60, 152, 5));
        Sprite enemy = new Sprite(100, 100, 2);
        enemy.setHealth(1);
        play.enemies.addSprite(enemy);
        play.enemies.addSprite(new Sprite(play.player.posX, play.player.posY, 2));
        play.missiles.addSprite(new Bullet2(60, 150, 0, 0));
        play.missiles.addSprite(new Bullet2(play.player.posX, play.player.posY, 0, 0));
        paint(1);
        assertEquals(6, play.score);
        assertEquals(8, play.shellIntegrity);

        // an enemy high up aims its missile at the ship; with every roll 0 the frame launches one
        // from enemy 0
        Random random = play.random;
        // A Random that returns 0 for every roll makes the frame's missile launch certain rather
        // than left to chance.
        play.random = new Random() {
            public int nextInt(int n) {
                return 0;
            }
        };
        play.enemies.clearSprites();
        play.missiles.clearSprites();
        play.enemies.addSprite(new Sprite(play.player.posX - 80, 20, 2));
        try {
            paint(1);
        } finally {
            // The real generator is put back in finally, because the screen is shared by later
            // tests.
            play.random = random;
        }
        Bullet2 missile = (Bullet2) play.missiles.getSprite(0);
        // The expected cosine takes a horizontal gap of 80 and a vertical gap of 280 between enemy
        // and ship; a positive sine means the missile moves toward larger y, down the screen.
        assertEquals(80 / Math.sqrt(80 * 80 + 280 * 280), Math.cos(missile.angle), 1e-9);
        assertTrue(Math.sin(missile.angle) > 0);
    }

    @Test
    public void aCaughtPowerupTakesEffect() {
        GameplayScreen play = play();
        play.powerups.addSprite(new Planet(play.player.posX, play.player.posY, 0, 3));
        paint(1);
        assertEquals(100, play.score);
        assertEquals(0, play.powerups.size());
    }

    @Test
    public void salvoCostsFivePointsAndSpreadsTheShots() {
        GameplayScreen play = play();
        play.score = 12;
        game.keyPressed(-6);
        assertEquals(7, play.score);
        assertEquals(20, play.bullets.size());
        // If the 20 shots are spread evenly, the step from 12 to 240 is (240 - 12) / 19 = 12.
        assertEquals(12, play.bullets.getSprite(0).posX);
        assertEquals(240, play.bullets.getSprite(19).posX);
    }

    @Test
    public void detonateCostsTenPointsAndPaysOnePerDestroyedEnemy() {
        GameplayScreen play = play();
        play.score = 10;
        for (int i = 0; i < 4; i++)
            play.enemies.addSprite(new Sprite(30 + 40 * i, 50, 2));
        game.keyPressed(49);
        assertEquals(0, play.enemies.size());
        // With 4 enemies destroyed: 10 - 10 + 4 = 4.
        assertEquals(4, play.score);
        assertTrue(play.explosions.size() > 0);
    }

    @Test
    public void pauseFreezesTheGameAndNineTogglesTheHud() {
        GameplayScreen play = play();
        paint(1);
        assertEquals(0x00FF00, pixel(1, 28));
        Sprite enemy = new Sprite(50, 100, 2);
        play.enemies.addSprite(enemy);
        game.keyPressed(48);
        // The timer and the low enemy are set after pausing, so that their being unchanged shows
        // that the bonus effect is frozen too.
        play.bonusTimers[4] = 5;
        Sprite low = new Sprite(50, 250, 0);
        play.enemies.addSprite(low);
        paint(1);
        assertEquals(100, enemy.posY);
        assertEquals(0xFFFFFF, pixel(80, 140));
        assertEquals(5, play.bonusTimers[4]);
        assertTrue(play.enemies.contains(low));
        game.keyPressed(48);
        paint(1);
        assertEquals(102, enemy.posY);
        game.keyPressed(57);
        paint(1);
        assertNotEquals(0x00FF00, pixel(1, 28));
        // The second press shows the HUD again, since later tests paint the same screen.
        game.keyPressed(57);
    }

    @Test
    public void theLastShellPointWarpsToTheGameOverScreenWhoseExitReturnsToTheMenu() {
        GameplayScreen play = play();
        play.score = 42;
        play.shellIntegrity = 1;
        play.player.posX = 60;
        play.enemies.addSprite(new Sprite(60, play.player.posY, 2));
        paint(1);
        assertEquals(3, GameCanvas.currentScene);
        assertEquals(42, game.finalScore);
        // The warp's first star starts at the ship's x of 60.
        assertEquals(60, ((WarpScene) game.scenes[3]).stars.getSprite(0).posX);
        // The bound of 300 frames keeps a warp that never ends from hanging the run.
        for (int i = 0; i < 300 && GameCanvas.currentScene == 3; i++)
            paint(1);
        assertEquals(4, GameCanvas.currentScene);
        game.keyPressed(49);
        paint(1);
        assertEquals(0xFFFFFF, pixel(20, 100));
        tap(120, 190);
        assertEquals(0, GameCanvas.currentScene);
    }

    @Test
    public void fireOnTheResultBoxChoosesExit() {
        show(4);
        game.pointerPressed(0, 0);
        // Fire is held across one painted frame and released only after it.
        game.keyPressed(-5);
        paint(1);
        game.keyReleased(-5);
        assertEquals(0, GameCanvas.currentScene);
    }

    @Test
    public void helpScrollsByKeysAndDragAndClosesToTheMenu() {
        CreditsScreen help = (CreditsScreen) show(5);
        help.scrollY = 0;
        game.keyPressed(56);
        paint(2);
        // Two frames with the key held move the text 10 pixels, 5 per frame.
        assertEquals(-10, help.scrollY);
        game.keyReleased(56);
        game.pointerPressed(100, 200);
        game.pointerDragged(100, 210);
        game.pointerDragged(100, 220);
        game.pointerReleased(100, 220);
        // Dragging 20 pixels down moves the scroll from -10 to -30.
        assertEquals(-30, help.scrollY);
        // The lowest scroll puts the bottom of the last 18-pixel line, after a 20-pixel top
        // margin, at the screen's 320-pixel bottom.
        int end = 320 - (20 + help.lines.length * 18);
        game.keyPressed(56);
        // 200 frames at 5 pixels a frame move the text up to 1000 pixels, which this test relies
        // on to reach the lower limit.
        paint(200);
        game.keyReleased(56);
        assertEquals(end, help.scrollY);
        game.pointerPressed(100, 200);
        game.pointerDragged(100, 210);
        game.pointerReleased(100, 210);
        assertEquals(end, help.scrollY);
        // Neither the scroll past the end nor the drag closes help; only key -7 does.
        assertEquals(5, GameCanvas.currentScene);
        key(-7);
        assertEquals(0, GameCanvas.currentScene);
    }

    @Test
    public void screensaverShowsBurstsAndMeteorsAndClosesToTheMenu() {
        MenuScene saver = (MenuScene) show(6);
        // Meteors and bursts appear at random, so frames are painted until both exist, up to 2000.
        for (int i = 0; i < 2000 && (saver.meteors.size() == 0 || saver.particles.size() == 0); i++)
            paint(1);
        assertTrue(saver.meteors.size() > 0 && saver.particles.size() > 0);
        tap(25, 15);
        assertEquals(0, GameCanvas.currentScene);
    }

    @Test
    public void aNewScreenSizeReachesEveryScene() {
        game.sizeChanged(200, 300);
        try {
            for (int i = 0; i < game.scenes.length; i++) {
                assertEquals(200, game.scenes[i].width);
                assertEquals(300, game.scenes[i].height);
            }
            assertEquals(200, GameCanvas.width);
        } finally {
            // The size is set back in finally because every later test expects a 240 by 320
            // screen.
            game.sizeChanged(240, 320);
        }
    }
}
