package unnamed;

import cube.Main;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once in MicroEmulator's headless host; each test then drives the canvas
 * that the program built, with its own frame thread stopped so that frames come only from the test.
 */
public abstract class HostedTest {
    static Main main;
    GameCanvas game;
    Image image;

    static synchronized Main host() {
        if (main == null) {
            Headless.main(new String[] {"--resizableDevice", "240", "320", "--appclassloader", "system", "cube.Main"});
            main = (Main) MIDletBridge.getCurrentMIDlet();
        }
        return main;
    }

    @Before
    public void stopFrames() throws InterruptedException {
        game = host().canvas;
        image = Image.createImage(240, 320);
        game.stop();
        game.thread.join();
        Thread.sleep(100);
        show(0);
    }

    /** Starts scene n and makes it current, as the scenes themselves switch. */
    GameScreen show(int n) {
        game.scenes[n].start();
        GameCanvas.currentScene = n;
        return game.scenes[n];
    }

    /** A fresh game; shots left from an earlier test go too, as a game over clears them. */
    GameplayScreen play() {
        GameplayScreen play = (GameplayScreen) show(2);
        play.bullets.clearSprites();
        return play;
    }

    void paint(int frames) {
        for (int i = 0; i < frames; i++)
            game.paint(image.getGraphics());
    }

    int pixel(int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** Tap: press and release at one point. */
    void tap(int x, int y) {
        game.pointerPressed(x, y);
        game.pointerReleased(x, y);
    }

    void key(int code) {
        game.keyPressed(code);
        game.keyReleased(code);
    }
}
