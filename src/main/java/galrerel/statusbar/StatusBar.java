/*
 * Status panel showing connection text on the left and execution progress and time on the right.
 * The labels are static, so every StatusBar shares them; Swing lets a component have one parent,
 * so a second StatusBar takes them from the first. Execution time exists only as label text and is
 * read back by parsing it, which addExecutionTime relies on to accumulate.
 */
package galrerel.statusbar;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import galrerel.IconMap;
import galrerel.Server;

public class StatusBar extends JPanel {
  
  private static final long serialVersionUID = -1059206854115611037L;
  /**
   * Leading padding, stripped again by trim in getExecutionTime.
   */
  private static final String gap = "  ";
  private static JLabel connectionStatusLabel = new JLabel();
  private static JPanel executionStatusPanel = new JPanel();
  private static JLabel executionProgressLabel = new JLabel();
  private static JLabel executionTimeLabel = new JLabel();
  
  public StatusBar() {
    setLayout(new BorderLayout());
    setDefaultStatus();
    add(connectionStatusLabel, BorderLayout.WEST);
    add(executionStatusPanel, BorderLayout.EAST);
    executionStatusPanel.add(executionProgressLabel);
    executionStatusPanel.add(executionTimeLabel);
  }
  
  public void setConnectionStatus(String status) {
    connectionStatusLabel.setText(gap+status);
    // Matching is case-sensitive; a status that fits none of the branches keeps the previous icon.
    if(status.contains("Disconnected")) {
      connectionStatusLabel.setIcon(new IconMap().getIcon("disconnected"));
    } else if(status.contains("Connected") && status.contains("HTTPS")) {
      connectionStatusLabel.setIcon(new IconMap().getIcon("connected-secured"));
    } else if(status.contains("Connected") && !status.contains("HTTPS")) {
      connectionStatusLabel.setIcon(new IconMap().getIcon("connected"));
    }
  }
  
  public String getConnectionStatus() {
    return connectionStatusLabel.getText();
  }
  
  public void setExecutionProgress(String progressString) {
    executionProgressLabel.setText(progressString);
  }
  
  public void setExecutionProgress(String apiName, int completedAPIsNumber, int totalNumberOfAPIs) {
    String progressString = "";
    // A null or blank name leaves out the "Executing" prefix, so the text starts with a space.
    if(apiName == null || apiName.trim().isEmpty()) {
    } else {
      progressString += "Executing '"+apiName.trim()+"'.";
    } 
    // Integer division truncates, so 1 of 3 gives 33; a total of zero throws ArithmeticException.
    long percentComplete = completedAPIsNumber*100/totalNumberOfAPIs;
    progressString += " "+completedAPIsNumber+" out of "+totalNumberOfAPIs+" APIs ["+percentComplete+"%] executed";
    // The trailing " in" leads into the time label, for example "2 out of 4 APIs [50%] executed
    // in" followed by "120 ms".
    if(completedAPIsNumber != 0) {
      progressString += " in";
    }
    executionProgressLabel.setText(progressString);
  }
  
  public String getExecutionProgress() {
    return executionProgressLabel.getText();
  }
  
  /**
   * Passing -1 just removes the execution time.
   */
  public void setExecutionTime(long timeMilliSeconds) {
    // -1 clears the label, which getExecutionTime then reads as 0.
    if(timeMilliSeconds == -1) {
      executionTimeLabel.setText("");
    } else {
      executionTimeLabel.setText(timeMilliSeconds+" ms"+gap);
    }
  }
  
  public void addExecutionTime(long timeMilliSeconds) {
    // Reads the shown time and adds to it, so "120 ms" plus 30 becomes "150 ms", and an empty
    // label counts as 0.
    setExecutionTime(getExecutionTime()+timeMilliSeconds);
  }
  
  public long getExecutionTime() {
    long executionTimeMilliSeconds = 0;
    String executionTime = executionTimeLabel.getText().trim();
    if(executionTime == null || executionTime.isEmpty()) {
    } else {
      if(executionTime.contains("ms")) {
        executionTime = executionTime.replaceFirst("ms", "");
        executionTime = executionTime.trim();
      }
      // Throws NumberFormatException if the label holds anything but a number and "ms".
      executionTimeMilliSeconds = Long.parseLong(executionTime);
    }
    return executionTimeMilliSeconds;
  }
  
  /**
   * Resets all three parts, leaving the disconnected icon.
   */
  public void setDefaultStatus() {
    setConnectionStatus("Disconnected");
    setExecutionProgress("");
    setExecutionTime(-1);
  }
  
  public void setServerStatus(Server server) {
    if(server != null) {
      String user = server.getServerFieldInfo("login");
      String hostname = server.getServerFieldInfo("server");
      String port = server.getServerFieldInfo("port");
      String protocol = server.getServerFieldInfo("protocol");
      String serverVersion = server.getVersion();
      // Produces text such as "Connected  root @ host : 443 (HTTPS)  [version] ", whose "HTTPS"
      // picks the secured icon.
      this.setConnectionStatus("Connected"+"  "+user+" @ "+hostname+" : "+port+" ("+protocol+") "+" ["+serverVersion+"] ");
    } else {
      // A null server resets the bar to its disconnected state.
      setDefaultStatus();
    }
  }
}
