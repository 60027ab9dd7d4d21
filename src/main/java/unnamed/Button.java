/*
 * Text button sized from the shared font: its box is the label width plus 10 by the font height
 * plus 10, with the label inset 5 pixels. It turns blue while the tracked pointer lies inside it.
 */
package unnamed;

import cube.Main;

import javax.microedition.lcdui.Graphics;

public class Button {
    
    String label;
    int x,y;
    public int spareX,spareY;
    
    public int right,bottom;
    
    int normalColor = Colors.White,highlightColor = Colors.Blue;
    
    int color = normalColor;
    
    public Button(String label,int x,int y) {
        
        this.label = label;
        this.x = x;
        this.y = y;
        
        // The hit-box edges are computed once here; paint recomputes the same size from the font
        // on each call.
        this.right = x + Main.font.stringWidth(label) + 10;
        this.bottom = y + Main.font.getHeight() + 10;
        
    }
    
    public void paint(Graphics g) {
        g.setFont(Main.font);
        g.setColor(Colors.Black);
        g.fillRect(x,y,Main.font.stringWidth(label)+10,Main.font.getHeight()+10);
        g.setColor(color);
        g.drawString(label,x+5,y+5,g.LEFT|g.TOP);
        g.drawRect(x,y,Main.font.stringWidth(label)+10,Main.font.getHeight()+10);
        
    }
    
    public void updateHover(int px,int py) {
        if(Button.pointInRect(x,y, px, py, right, bottom)) {
            color = highlightColor;
        } else {
            color = normalColor;
        }
    }
    
    public boolean contains(int px,int py) {
        
        return Button.pointInRect(x,y, px, py, right, bottom);
        
    }
    
    /**
     * The argument order differs from the bullet version: the rectangle's top-left comes first,
     * then the point, then the bottom-right. All edges count as inside.
     */
    public static boolean pointInRect(int Ax, int Ay, int x, int y, int Cx, int Cy) {
        if (x < Ax || x > Cx || y < Ay || y > Cy) {
            return false;
        }
        return true;
    }
    
}
