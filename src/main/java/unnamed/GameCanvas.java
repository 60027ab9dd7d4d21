/*
 * Full-screen canvas that owns the scenes and drives the game. A background thread requests a
 * repaint every 30 ms. paint and every key and pointer event go to the scene picked by the static
 * currentScene index. Scenes switch by writing that index and calling the target scene's start.
 * width and height are static so other classes can read the screen size; sizeChanged resizes every
 * scene before updating them.
 */
package unnamed;

import cube.Main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class GameCanvas extends Canvas implements Runnable {
    Main app;
    public static int width;
    public static int height;
    public GameScreen[] scenes;
    public int finalScore = 0;
    public int playerX = 0;
    /**
     * Index into scenes, shared statically; scenes move to another scene by assigning a target's
     * state here.
     */
    public static int currentScene = 0;
    public Thread thread;
    boolean running = false;
    
    public GameCanvas(Main app) {
        this.setFullScreenMode(true);
        this.app = app;
        
        width = this.getWidth();
        height = this.getHeight();
        
        // Each scene's second argument equals its array position, so its state can be used
        // directly as currentScene; scenes refer to game.scenes[0], [2] and [4] by position, so
        // reordering breaks those links.
        scenes = new GameScreen[] {
            new MenuScreen(this, 0),
            new IntroScene(this, 1),
            new GameplayScreen(this, 2),
            new WarpScene(this, 3),
            new GameOverScreen(this, 4),
            new CreditsScreen(this, 5),
            new MenuScene(this, 6),
        };
    }
    
    public void start() {
        thread = new Thread(this);
        running = true;
        thread.start();
    }
    
    public void stop()  {
        // Only clears the flag; the loop in run ends after its current sleep.
        running = false;
    }
    
    public void sizeChanged(int nw, int nh) {
        for(int i = 0; i < scenes.length; i++) {
            scenes[i].setSize(nw, nh);
        }
        
        width = nw;
        height = nh;
    }
    
    public void run() {
        try {
            // An interrupt ends the loop silently, and no more repaints are requested.
            while(running) {
                this.repaint();
                Thread.sleep(30);
            }
        } catch (InterruptedException ex) {
        } 
    }

    /**
     * The thread in run() requests a paint every 30 ms; the whole game advances one step per
     * painted frame.
     */
    public void paint(Graphics graphics) {
        scenes[currentScene].paint(graphics);
    }
    
    public void keyPressed(int keyCode) {
        scenes[currentScene].keyPressed(keyCode);
    }
    
    public void keyReleased(int keyCode) {
        scenes[currentScene].keyReleased(keyCode);
    }
    
    public void keyRepeated(int keyCode) {
        scenes[currentScene].keyRepeated(keyCode);
    }
    
    public void pointerDragged(int x, int y) {
        scenes[currentScene].pointerDragged(x, y);
    }
    
    public void pointerPressed(int x, int y) {
        scenes[currentScene].pointerPressed(x, y);
    }
    
    public void pointerReleased(int x, int y) {
        scenes[currentScene].pointerReleased(x, y);
    }
}
