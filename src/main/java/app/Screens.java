package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The button list of the menu screens. GameCanvas2 adds each screen's buttons, and a button is
 * drawn and hit-tested centred on its point. At most one button is pressed at a time.
 */
public final class Screens
{
    private Vector labels = new Vector();
    private Vector selectedImages = new Vector();
    private Vector images = new Vector();
    // x, y, half width and half height of each button
    private Vector boxes = new Vector();
    private int pressed = -1;

    public final void addButton(String label, int id, Image selected, Image normal, Image disabled, int x, int y)
    {
        labels.addElement(label);
        selectedImages.addElement(selected);
        images.addElement(normal);
        boxes.addElement(new int[] {x, y, 0, 0});
    }

    /**
     * Sizes each hit box from its button's image. A button with no image gets no box.
     */
    public final void layoutButtons()
    {
        for (int i = 0; i < boxes.size(); i++)
        {
            Image image = (Image) images.elementAt(i);
            int[] box = (int[]) boxes.elementAt(i);
            if (image != null)
            {
                box[2] = image.getWidth() / 2;
                box[3] = image.getHeight() / 2;
            }
        }
    }

    public final void draw(Graphics g)
    {
        for (int i = 0; i < boxes.size(); i++)
        {
            Image image = (Image) (i == pressed ? selectedImages : images).elementAt(i);
            int[] box = (int[]) boxes.elementAt(i);
            if (image != null)
            {
                g.drawImage(image, box[0], box[1], Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    public final void press(int x, int y)
    {
        pressed = -1;
        for (int i = 0; i < boxes.size() && pressed < 0; i++)
        {
            int[] box = (int[]) boxes.elementAt(i);
            if (x > box[0] - box[2] && x < box[0] + box[2] && y > box[1] - box[3] && y < box[1] + box[3])
            {
                pressed = i;
            }
        }
    }

    public final void cancelPress()
    {
        pressed = -1;
    }

    public final void release()
    {
        pressed = -1;
    }

    /**
     * The label object given to addButton, so callers may compare it with ==. Null when no button
     * is pressed.
     */
    public final String getSelectedLabel()
    {
        return pressed < 0 ? null : (String) labels.elementAt(pressed);
    }

    public final void clear()
    {
        labels.removeAllElements();
        selectedImages.removeAllElements();
        images.removeAllElements();
        boxes.removeAllElements();
        pressed = -1;
    }
}
