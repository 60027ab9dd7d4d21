/*
 * MIDlet entry point: startApp builds the game canvas, starts its repaint thread and makes it the
 * current display, while pause and destroy do nothing.
 */
package cube;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;

public class Main extends MIDlet {

    public GameCanvas canvas;
    /**
     * Shared small system font, used elsewhere both to measure text for wrapping and to draw it.
     */
    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    
    public boolean started = false;
    public Main() {
    }

    public void startApp() {
        canvas = new GameCanvas(this);
        canvas.start();
        Display.getDisplay(this).setCurrent(canvas);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
