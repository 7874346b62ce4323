/*
 * Loads a fixed set of images from the classpath folder /img/ into a static map keyed by short
 * ids, some scaled to 12 by 12 pixels, and hands them out as ImageIcons. Constructing an instance
 * fills the map and getIcon only reads it, so an id is found only after some instance has been
 * created. getImage exposes the same path lookup for callers that need a raw Image.
 */
package galrerel;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

public final class IconMap{
   /**
    * Shared by every instance; each construction reloads all images and replaces the entries under
    * the same keys, so the map keeps one icon per id.
    */
   private static final HashMap<String, ImageIcon> buttonIconMap = new HashMap<String, ImageIcon>();

   /**
    * A FileNotFoundException is only printed; entries put before it stay in the map and later ones
    * are absent.
    */
   public IconMap() {
      super();
      try {
		loadButtonIcons();
	} catch (FileNotFoundException e) {
		e.printStackTrace();
	}
   }

   /**
    * Returns null for an id that was never put, so callers must check before use.
    */
   public final ImageIcon getIcon(String iconID) {
      return buttonIconMap.get(iconID);
   }
   
   /**
    * The leading slash makes the path absolute on the classpath, so "lock.png" resolves to
    * /img/lock.png whatever this class's package is.
    */
   public Image getImage(String fileName) throws FileNotFoundException{
	   URL url = getClass().getResource("/img/" + fileName);
	   return Toolkit.getDefaultToolkit().getImage(url);
   }

   /**
    * Ids are what callers pass to getIcon; "close" and "closeIcon_hover" share one file, one at
    * natural size and one scaled to 12 by 12.
    */
   private void loadButtonIcons() throws FileNotFoundException{
      buttonIconMap.put("connect",loadImage("lightning.png"));
      buttonIconMap.put("connected", loadImage("lock.png"));
      buttonIconMap.put("connected-secured", loadImage("lock-secured.png"));
      buttonIconMap.put("search", loadImage("search.png"));
      buttonIconMap.put("disconnect", loadImage("lightning--minus.png", 12, 12));
      buttonIconMap.put("disconnected", loadImage("lock-broken.png"));
      buttonIconMap.put("options", loadImage("gear.png"));
      buttonIconMap.put("close", loadImage("closeIcon_hover.png"));
      buttonIconMap.put("closeIcon", loadImage("closeIcon.png", 12, 12));
      buttonIconMap.put("closeIcon_hover", loadImage("closeIcon_hover.png", 12, 12));
      buttonIconMap.put("nextJob", loadImage("control.png", 12, 12));
      buttonIconMap.put("lastJob", loadImage("control-180.png", 12, 12));
      buttonIconMap.put("nextNode", loadImage("arrow-270-medium.png"));
      buttonIconMap.put("lastNode", loadImage("arrow-090-medium.png"));
      buttonIconMap.put("open", loadImage("folder-horizontal-open.png"));
      buttonIconMap.put("copy", loadImage("receipts--pencil.png"));
      buttonIconMap.put("category", loadImage("layers.png"));
      buttonIconMap.put("api", loadImage("globe-small.png"));
      buttonIconMap.put("input_optional", loadImage("arrow-000-medium.png"));
      buttonIconMap.put("input_mandatory", loadImage("arrow-000-medium-red.png"));
      buttonIconMap.put("output_optional", loadImage("arrow-180-medium.png"));
      buttonIconMap.put("output_mandatory", loadImage("arrow-180-medium-red.png"));
      buttonIconMap.put("type", loadImage("control-stop-square-small.png"));
      buttonIconMap.put("typedef_optional", loadImage("tag-label.png"));
      buttonIconMap.put("typedef_mandatory", loadImage("tag-label-red.png"));
      buttonIconMap.put("desc", loadImage("sticky-note-text.png"));
      buttonIconMap.put("language", loadImage("script-text.png"));
      buttonIconMap.put("tick", loadImage("tick.png"));
      buttonIconMap.put("new", loadImage("add-new.png"));
      buttonIconMap.put("save", loadImage("disk.png"));
      buttonIconMap.put("save-all", loadImage("multi-disk.png"));
      buttonIconMap.put("import", loadImage("icon_import.png"));
      buttonIconMap.put("export", loadImage("icon_export.png"));
      buttonIconMap.put("export-path", loadImage("export-path.png"));
      buttonIconMap.put("exit", loadImage("exit.png"));
      buttonIconMap.put("execute", loadImage("execute.png"));
      buttonIconMap.put("stop", loadImage("stopIcon.png"));
      buttonIconMap.put("right-arrow", loadImage("arrow-000-yellow.png"));
      buttonIconMap.put("left-arrow", loadImage("arrow-180-yellow.png"));
      buttonIconMap.put("up-arrow", loadImage("arrow-090-yellow.png"));
      buttonIconMap.put("down-arrow", loadImage("arrow-270-yellow.png"));
      buttonIconMap.put("certified_workflow", loadImage("flag-green.png"));
      buttonIconMap.put("user_workflow", loadImage("flag-blue.png"));
      buttonIconMap.put("manual_workflow", loadImage("document-text.png"));
      buttonIconMap.put("clone", loadImage("clone.png"));
      buttonIconMap.put("delete", loadImage("delete.png"));
      buttonIconMap.put("edit", loadImage("pencil--minus.png"));
   }


   /**
    * Wrapping in ImageIcon waits for the image to finish loading, so the icon's width and height
    * are known once this returns.
    */
   private ImageIcon loadImage(String fileName) throws FileNotFoundException{
      Image img = getImage(fileName);
      return new ImageIcon(img);
   }
   
   private ImageIcon loadImage(String fileName, int iconWidth,int iconHeight) throws FileNotFoundException {
     Image img = getImage(fileName);
     // SCALE_SMOOTH favours image quality over scaling speed; width and height are in pixels, so
     // 12, 12 gives a 12 by 12 icon.
     img = img.getScaledInstance(iconWidth,iconHeight,Image.SCALE_SMOOTH);
     return new ImageIcon(img);
   }

}
