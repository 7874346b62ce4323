package com.soltevo.nmsdk.common.logging;

import com.soltevo.nmsdk.common.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * LogMessage is an object that represents a log message that needs to be entered into the log.
 * 
 */
@XmlType(name = "logMessage", namespace = "http://www.soltevo.com/smai/Operation")
@XmlAccessorType(XmlAccessType.FIELD)
@edu.umd.cs.findbugs.annotations.SuppressWarnings("Se")
public class LogMessage implements Serializable {

    /**
     * Used by castParameters; only lower-case true or false match.
     */
    private static final String BOOLEAN_REGEX = "(true|false)";

    private static final String INT_REGEX = "[\\-\\+]?\\d+";

    /**
     * Needs a dot: ".5", "1.5" and "12.5" match.
     */
    private static final String FLOAT_REGEX = "[\\-\\+]?\\d*\\.\\d+";

    private final static long serialVersionUID = 0L;

    @XmlElement
    protected Date timestamp;

    @XmlElement
    protected LogLevel level;

    @XmlElement
    protected String thread;

    @XmlElement
    protected String location;

    @XmlElement
    protected String msgKeyClass;

    @XmlElement
    protected String msgKeyValue;

    /**
     * Transient; rebuilt lazily from msgKeyClass and msgKeyValue by msgKey().
     */
    protected transient MessageKey msgKey;

    @XmlElementWrapper(name="parameters",nillable=true)
    @XmlElement(name="parameter")
    List<String> parameters;

    /**
     * Cache filled on first castParameters call; setParameters does not clear it.
     */
    protected transient Object[] castParameters;

    @XmlElement
    protected String message;

    /**
     * Transient cache; after deserialization localizedMessage() recomputes it in the local bundle.
     */
    protected transient String localizedMessage;

    /**
     * JAXB constructor
     */
    public LogMessage() {
        parameters = new ArrayList<String>();
    }

    /**
     * Standard constructor
     *
     * @param level log level
     * @param location logger location
     * @param msgKey message key
     * @param parameters message parameters
     */
    public LogMessage(LogLevel level, String location, MessageKey msgKey, Object... parameters) {
        this.timestamp = new Date();
        this.level = level;
        this.thread = Thread.currentThread().getName();
        this.location = location;
        this.msgKey = msgKey;
        // msgKey must be non-null here, or this throws NullPointerException.
        this.msgKeyClass = msgKey.getClass().getName();
        this.msgKeyValue = msgKey.name();

        if ((parameters != null) && (parameters.length > 0)) {
            // Copy the parameters as strings
            this.message = MessageBundle.localizeMessage(msgKey, parameters);
            // Stores nulls as the text "null" so the list stays serializable as strings.
            this.parameters = new ArrayList<String>();
            for (int i = 0; i < parameters.length; i++) {
                String parameter = (parameters[i] == null) ? "null" : parameters[i].toString();
                this.parameters.add(parameter);
            }
        } else {
            // Without parameters the parameters field stays null, so castParameters returns null.
            this.message = MessageBundle.localizeMessage(msgKey);
        }
        this.localizedMessage = this.message;
    }

    /**
     * Sets the timestamp for this message.
     * Can only be set once. Comes from server.
     * 
     * @param timestamp the timestamp
     * 
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings("EI2")
    public void setTimestamp(Date timestamp) {
        // Asserts guard the setters that are meant to be filled once, from unmarshalled server
        // data.
        assert (this.timestamp == null);
        this.timestamp = timestamp;
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings("EI")
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the level for this log message.
     * Can only be set once. Comes from server.
     * 
     * @param level log level
     */
    public void setLevel(LogLevel level) {
        assert (this.level == null);
        this.level = level;
    }

    public LogLevel getLevel() {
        return level;
    }

    /**
     * Sets the location field for this LogMessage
     * 
     * @param location the location to set
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Gets the location field for this LogMessage
     * 
     * @return location
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets the thread field for this LogMessage
     *
     * @param thread thread name
     */
    public void setThread(String thread) {
        this.thread = thread;
    }

    public String getThread() {
        return thread;
    }

    /**
     * Sets the message field for this LogMessage
     * Can only be set once - comes from the server
     *
     * @param message message text
     */
    public void setMessage(String message) {
        assert (this.message == null);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String localizedMessage() {
        if (localizedMessage == null) {
            // Prefers re-localizing from the key so a received message shows in local language;
            // uses the raw message if the key class cannot be resolved.
            if (msgKey() != null) {
                if (castParameters() != null) {
                    this.localizedMessage = MessageBundle.localizeMessage(msgKey(), this.castParameters());
                } else {
                    this.localizedMessage = MessageBundle.localizeMessage(msgKey());
                }
            } else {
                this.localizedMessage = this.message;
            }
        }
        return localizedMessage;
    }

    /**
     * Sets the class of the message key
     * This is sent from the server so we can construct the expected message key
     *
     * @param messageKeyClass name of the message key class
     */
    public void setMsgKeyClass(String messageKeyClass) {
        assert (msgKeyClass == null);
        this.msgKeyClass = messageKeyClass;
    }

    public String getMsgKeyClass() {
        return msgKeyClass;
    }

    /**
     * Sets the msgKeyValue field for this LogMessage
     *
     * @param msgKeyValue name of the message key
     */
    public void setMsgKeyValue(String msgKeyValue) {
        assert (this.msgKeyValue == null);
        this.msgKeyValue = msgKeyValue;
    }

    public String getMsgKeyValue() {
        return msgKeyValue;
    }

    public void setParameters(List<String> parameters) {
        this.parameters = parameters;
    }

    public List<String> getParameters() {
        return parameters;
    }

    /**
     * Logs this message again tagging as coming from a server
     */
    public void relog() {
        // Sends this message through the logger for its original location.
        NALogger.getLogger(location).log(this);
    }

    /**
     * Gets the message key, resolving it from the key class and value names if needed
     *
     * @return The MessageKey
     */
    public MessageKey msgKey() {
        // Resolves only once both names are present; an unknown class or a class that is not a
        // MessageKey enum leaves null.
        if ((this.msgKey == null) && (!StringUtils.isEmpty(this.msgKeyClass)) && (!StringUtils.isEmpty(this.msgKeyValue))) {
            try {
                Class<?> enumClass = Class.forName(this.msgKeyClass);
                if (enumClass.isEnum() && MessageKey.class.isAssignableFrom(enumClass)) {
                    // An unknown constant name throws IllegalArgumentException, which is not
                    // caught here.
                    this.msgKey = (MessageKey) Enum.valueOf(enumClass.asSubclass(Enum.class), this.msgKeyValue);
                }
            } catch (final ClassNotFoundException ex) {
                // Unknown key class; return null
            }
        }
        return this.msgKey;
    }

    /**
     * Converts the string parameters back to boolean, long or double values where they match
     * 
     * @return castParameters
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings("EI")
    public Object[] castParameters() {

        if (this.castParameters == null && this.parameters != null) {
            // An empty list leaves the cache null, so each call rechecks it.
            if (this.parameters.size() > 0) {
                this.castParameters = new Object[this.parameters.size()];
                for (int i = 0; i < this.parameters.size(); i++) {
                    String parameter = this.parameters.get(i);

                    // Order matters: "1" becomes Long 1, "-3" Long -3, ".5" Double 0.5, "true"
                    // Boolean; anything else, like "abc", stays a String. A null element would
                    // throw.
                    if (Pattern.matches(BOOLEAN_REGEX, parameter))
                        this.castParameters[i] = Boolean.parseBoolean(parameter);
                    else if (Pattern.matches(INT_REGEX, parameter))
                        this.castParameters[i] = Long.parseLong(parameter);
                    else if (Pattern.matches(FLOAT_REGEX, parameter))
                        this.castParameters[i] = Double.parseDouble(parameter);
                    else
                        this.castParameters[i] = parameter;
                }
            }
        }
        return castParameters;
    }

    @Override
    public String toString() {
        return this.message;
    }
}
