package galrerel.toolbar;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import netapp.manage.NaElement;

import galrerel.IconMap;
import galrerel.KeyOperationsListener;
import galrerel.Server;
import galrerel.View;
import galrerel.executedevelop.ExecuteDevelopPane;
import galrerel.executedevelop.execute.ExecuteAndDisplayWorker;
import galrerel.executedevelop.execute.ExecuteTabPanel;
import galrerel.menubar.preferences.PreferencesMenu;

/**
 * Provides feature to execute APIs and display it.
 */
public class ExecuteButton extends JButton {

  private static final long serialVersionUID = 6227100095517530379L;
  /**
   * Per-tab execution state: the pending API queue, the expected total, the collected XML output
   * and the elapsed time. stopExecution is shared across all tabs.
   */
  private static Map<ExecuteTabPanel, Queue<NaElement>> queueMap = new HashMap<ExecuteTabPanel, Queue<NaElement>>();
  private static Map<ExecuteTabPanel, Integer> totalApiCountMap = new HashMap<ExecuteTabPanel, Integer>();
  private static Map<ExecuteTabPanel, String> xmlOutputMap = new HashMap<ExecuteTabPanel, String>();
  private static Map<ExecuteTabPanel, Long> executionTimeMap = new HashMap<ExecuteTabPanel, Long>();
  private static boolean stopExecution = false;
  private static final ImageIcon executeIcon = new IconMap().getIcon("execute");
  private static final ImageIcon stopIcon = new IconMap().getIcon("stop");
    
  public ExecuteButton() {
    super(executeIcon);
    setToolTipText("Execute Selected Workflow on a Connected Server.");
    setContentAreaFilled(false);
    addMouseListener(new MouseListener() {
      public void mouseClicked(MouseEvent e) {}
      public void mouseEntered(MouseEvent e) {
        setContentAreaFilled(true);
      }
      public void mouseExited(MouseEvent e) {
        setContentAreaFilled(false);
      }
      public void mousePressed(MouseEvent e) {}
      public void mouseReleased(MouseEvent e) {
        // Only a primary-button release over the button counts as a click.
        if (contains(e.getPoint()) && e.getButton() == MouseEvent.BUTTON1)
          executeApi();
      }
    });
    addKeyListener(new KeyOperationsListener());
  }

  /**
   * Executes one API or all APIs present in the input, based on the option
   * selected. Uses executeAndDisplay() to execute.
   * 
   * If 'Execute Multiple APIs' option is not selected, then while executing,
   * it acts as a 'Stop Button'.
   * 
   * Once after completing the execution it resets itself back to a
   * 'Execute Button', irrespective of the options selected.
   * 
   * If this method is called the second time without completing 1st execution,
   * then first execution will be stopped and button icon changes to 'execute'.
   */
  public void executeApi() {

    int index = ExecuteDevelopPane.executeTabbedPane.getSelectedIndex();
    ExecuteTabPanel executeTabPanel = (ExecuteTabPanel)ExecuteDevelopPane.executeTabbedPane.getComponentAt(index);
    String apiInputTemp = executeTabPanel.inputPanel.input.getText();
    
    // Input that is blank after trimming is ignored without asking for a connection.
    if(apiInputTemp.trim().equals("")) {
      return;
    }
      
    Server server = executeTabPanel.getServer();
    if(server == null) {
      //ask the user wether to connect to server
      int answer = JOptionPane.showConfirmDialog(View.frame,
          "Not connected to a server. \n"+"Do you want to connect to a server?",
          "Not Connected",
          JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      //if yes
      if(answer == JOptionPane.YES_OPTION) {
        // The tab's server is read again after connect(), and execution is abandoned if the user
        // still did not connect.
        PreferencesMenu.connectItem.connect();
        server = executeTabPanel.getServer();
        if(server == null) {
          return;
        }
      } //if no
      else {
        return;
      }
    }
    
    NaElement naElement = server.getApiElement(apiInputTemp);
    // Input that does not parse was already reported by getApiElement.
    if(naElement == null) {
      return;
    }
    Queue<NaElement> queueApi = new LinkedList<NaElement>();
    List<NaElement> naElementChildren = naElement.getChildren();
    int totalApiCount = 0;
    if(PreferencesMenu.optionsItem.getCurrentExecuteMultipleAPIs()) {
      // In multiple-API mode, consecutive non-iterator calls are batched into one "netapp"
      // element, while each iterator start and its next and end calls stay separate queue entries.
      if(apiInputTemp.contains("-iter-start") &&
         PreferencesMenu.optionsItem.getCurrentEnableIteratorComprehension()) {
        /** combine the non iterator api elements and add the combined element
        as a single entry into the queue. Add the iterator elements also
        into the queue.*/
        NaElement naElementApiTemp = new NaElement("netapp");
        for(NaElement naElementTemp : naElementChildren) {
          // Each child counts once, and each iterator start adds 2 more for its next and end
          // calls. For example, two plain calls and one iterator start give 5.
          totalApiCount++;
          if(naElementTemp.getName().contains("-iter-start")) {
            /** add the previously combined netapp element into queue before
              the iterator elements */
            if(naElementApiTemp.hasChildren()) {
              // The pending batch is flushed before the iterator entries so the calls keep their
              // input order.
              queueApi.add(naElementApiTemp);
              naElementApiTemp = new NaElement("netapp");
            }
            queueApi.add(naElementTemp);
            queueApi = addIteratorElements(naElementTemp.getName(), queueApi);
            totalApiCount = totalApiCount+2;
          } else {
            naElementApiTemp.addChildElem(naElementTemp);
          }
        }
        if(naElementApiTemp.hasChildren()) {
          queueApi.add(naElementApiTemp);
        }
      } else {
        queueApi.add(naElement);
        // With no iterator expansion the whole input runs as one request, yet progress counts each
        // child as one API.
        totalApiCount = naElementChildren.size();
      }
    } else {
      for(NaElement naElementTemp : naElementChildren) {
        queueApi.add(naElementTemp);
        totalApiCount++;
        if(naElementTemp.getName().contains("-iter-start") &&
           PreferencesMenu.optionsItem.getCurrentEnableIteratorComprehension()) {
          queueApi = addIteratorElements(naElementTemp.getName(), queueApi);
          totalApiCount = totalApiCount+2;
        }
      }
    }
    queueMap.put(executeTabPanel, queueApi);
    totalApiCountMap.put(executeTabPanel, totalApiCount);
    
    // Earlier output and status are cleared before the stop check below, so pressing stop also
    // clears the display.
    executeTabPanel.outputTabbedPane.xmlOutputPanel.output.setText("");
    executeTabPanel.outputTabbedPane.treeOutputPanel.outputTree.setModel(null);
    View.statusBar.setExecutionProgress("");
    View.statusBar.setExecutionTime(-1);
    
    if(!PreferencesMenu.optionsItem.getCurrentExecuteMultipleAPIs()) {
      // In single-API mode the button toggles. If it already shows the stop icon, this press only
      // sets the stop flag and starts nothing new.
      if(!this.getIcon().equals(executeIcon)) {
        this.setIcon(executeIcon);
        stopExecution = true;
        return;
      }
      this.setIcon(stopIcon);
    }
    // A stop of an earlier run leaves the flag set; a new run in either mode clears it.
    stopExecution = false;
    
    executeAndDisplay(executeTabPanel); 
  }

  /**
   * Executes the top of queueApi and displays the output. When all APIs in the
   * queue are executed, queue will become empty, resets itself back to
   * 'Execute Button'. If the queue is not empty and stopExecution is true,
   * resets and exits without executing.
   * 
   * @param executeTabPanel
   */
  public void executeAndDisplay(ExecuteTabPanel executeTabPanel) {
    Queue<NaElement> apiQueue = queueMap.get(executeTabPanel);
    // Reached when the queue is drained or a stop was requested. Either way the per-tab state and
    // the button are reset, but only a drained queue reports 100% progress.
    if(apiQueue.isEmpty() || stopExecution) {
      if(apiQueue.isEmpty()) {
        int totalApiCount = totalApiCountMap.get(executeTabPanel);
        View.statusBar.setExecutionProgress(null, totalApiCount, totalApiCount);
      }
      totalApiCountMap.put(executeTabPanel, 0);
      xmlOutputMap.put(executeTabPanel, "");
      executionTimeMap.put(executeTabPanel, (long)-1);
      this.setIcon(executeIcon);
      stopExecution = false;
      return;
    }
    NaElement naElement = apiQueue.remove();
    ExecuteAndDisplayWorker executeAndDisplayWorker = new ExecuteAndDisplayWorker();
    executeAndDisplayWorker.setApiInput(naElement);
    executeAndDisplayWorker.setExecuteTabPanel(executeTabPanel);
    int totalApiCount = totalApiCountMap.get(executeTabPanel);
    executeAndDisplayWorker.setTotalApiCount(totalApiCount);
    // The completed count is the total minus what is still queued, counting the element just
    // removed. For example, a total of 5 with 3 left gives 2.
    executeAndDisplayWorker.setCompletedApiCount(totalApiCount - apiQueue.size());
    
    executeAndDisplayWorker.execute();
    // Busy-waits until the worker finishes. On the event thread this keeps the UI from repainting
    // until the worker is done.
    while(!executeAndDisplayWorker.isDone()) {
      try {
        Thread.sleep(0);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Adds the unfinished iterator at the top of the queue. Executing the
   * top of the queue is taken by executeAndDisplay().
   * 
   * @param executeTabPanel
   * @param tag
   * @param records
   */
  public void addQueueTopElement(ExecuteTabPanel executeTabPanel, String tag, String records) {
    Queue<NaElement> apiQueue = queueMap.get(executeTabPanel);
    Queue<NaElement> apiQueueTemp = new LinkedList<NaElement>();
    // The first entry of the queue is expected to be the iterator's next call, whose name is
    // reused for each generated call. It is replaced by generated fetches, so the count drops by
    // one.
    String type = apiQueue.remove().getName();
    int totalApiCount = totalApiCountMap.get(executeTabPanel);
    totalApiCountMap.put(executeTabPanel, totalApiCount - 1);
    
    long maximumRecords = PreferencesMenu.optionsItem.getCurrentIteratorFetchSize();
    long currentReadRecords = 0;
    long totalRecords = Long.parseLong(records);
    // Adds one next call per fetch-size chunk. For example, 25000 records with a fetch size of
    // 10000 gives 3 calls, each adding one to the total. A fetch size of 0 or less never ends this
    // loop.
    while(currentReadRecords < totalRecords) {
      NaElement naElement = new NaElement(type);
      naElement.addNewChild("tag", tag);
      naElement.addNewChild("maximum", String.valueOf(maximumRecords));
      apiQueueTemp.add(naElement);
      currentReadRecords += maximumRecords;
      totalApiCount = totalApiCountMap.get(executeTabPanel);
      totalApiCountMap.put(executeTabPanel, totalApiCount + 1);
    }
    //adds -iter-end also
    NaElement element = apiQueue.remove();
    totalApiCount = totalApiCountMap.get(executeTabPanel);
    totalApiCountMap.put(executeTabPanel, totalApiCount - 1);
    if(tag != null) {
      element.addNewChild("tag", tag);
      apiQueueTemp.add(element);
      totalApiCount = totalApiCountMap.get(executeTabPanel);
      totalApiCountMap.put(executeTabPanel, totalApiCount + 1);
    }
    
    // Generated calls go in front and the rest of the original queue follows unchanged.
    apiQueueTemp.addAll(apiQueue);
    queueMap.put(executeTabPanel, apiQueueTemp);
  }
  
  public void setXMLOutput(ExecuteTabPanel executeTabPanel, String output) {
    xmlOutputMap.put(executeTabPanel, output);
  }
  
  public String getXMLOutput(ExecuteTabPanel executeTabPanel) {
    return xmlOutputMap.get(executeTabPanel);
  }
  
  public void setExecutionTime(ExecuteTabPanel executeTabPanel, long millis) {
    executionTimeMap.put(executeTabPanel, millis);
  }
  
  public long getExecutionTime(ExecuteTabPanel executeTabPanel) {
    // 0 when no time was set yet for this tab, e.g. when its first run is stopped.
    return executionTimeMap.getOrDefault(executeTabPanel, 0L);
  }
  
  public boolean shouldStopExecution() {
    return stopExecution;
  }
  
  /**
   * Adds iterator elements corresponding to the iterator API element.
   * 
   * @param type
   * @param queue
   * @return the queue with the iterator elements added
   */
  private Queue<NaElement> addIteratorElements(String type, Queue<NaElement> queue) {
    // Derives the partner calls from the start name, for example "x-iter-start" becomes
    // "x-iter-next" and "x-iter-end".
    String nextType = type.replace("-iter-start", "-iter-next");
    queue.add(new NaElement(nextType));
    String endType = type.replace("-iter-start", "-iter-end");
    queue.add(new NaElement(endType));
    return queue;
  }
}
