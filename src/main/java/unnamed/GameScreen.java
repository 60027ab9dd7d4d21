package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base screen whose event handlers do nothing; subclasses override only the ones they use.
 */
public class GameScreen {
    
    //state of screen
    public int state;
    
    //game screen width and height
    //for drawing centered coordinates
    public int width,height;
    
    //pointer to game object
    GameCanvas game;
    
    /**
     * state is the id that GameCanvas.currentScene is set to when this screen becomes current.
     */
    public GameScreen(GameCanvas game,int state) {
        
        this.state = state;
        
        this.game = game;
        
        // Size is taken from GameCanvas at construction; setSize replaces it later.
        this.width = GameCanvas.width;
        this.height = GameCanvas.height;
        
    }
    
    public void setSize(int width,int height) {
    
        this.width = width;
        this.height = height;
        
    }
    
    //event called when makes this screen current
    public void start() {
        
    }
    
    //main paint method
    public void paint(Graphics g) { 
        
    }
    
    public void keyPressed(int key)  {
        
    }
    
    public void pointerPressed(int x,int y) {
        
    }
    
    public void keyReleased(int key)  {
        
    }
    
    public void pointerReleased(int x,int y) {
        
    }
    
    public void keyRepeated(int key)  {
        
    }
    
    public void pointerDragged(int x,int y) {
        
    }    
    
}
