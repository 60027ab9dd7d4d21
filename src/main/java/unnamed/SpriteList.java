/*
 * Vector of sprites; getSprite casts every element to Sprite, so addSprite, which accepts any
 * Object, must be given Sprites or subclasses.
 */
package unnamed;

import java.util.Vector;

public class SpriteList extends Vector {

    public SpriteList() {

    }

    public void clearSprites() {
        removeAllElements();
    }

    public void addSprite(Object s) {

        addElement(s);

    }

    public Sprite getSprite(int index) {

        return (Sprite)elementAt(index);

    }

    public void removeAt(int index) {

        removeElementAt(index);

    }

}
