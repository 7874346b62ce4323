/*
 * Queues a View on the Swing event thread at startup and loads galrerel.properties from the
 * classpath once into a shared, cached Properties.
 */
package galrerel;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.swing.SwingUtilities;

public class Application {
   
   static Properties props = null;
   
   public static void main(String[] args) {
	   SwingUtilities.invokeLater(new View());
   }
   
   public static Properties properties() {
      if(props != null)
         return props;
      props = new Properties();
      URL url = ClassLoader.getSystemResource("galrerel.properties");
      // A missing resource or read error is swallowed, leaving props empty but still cached.
      try(InputStream in = url.openStream()){
        props.load(in);
      }catch(Exception e){}
      return props;
   }
}
