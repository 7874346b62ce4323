package netapp.manage.http;

import java.util.Objects;

public class AuthInfo {
    private String _keyStoreFile;
    private String _keyStorePasswd;
    private String _keyPasswd;
    private String _keyStoreType;

    private String _trustStoreFile;
    private String _trustStoreType;

    private String _hostName;
    
    // By default not using the certificate based authentication 
    private boolean _isCBAEnabled = false;

    // By default not verifying the server's certificate
    private boolean _isServerCertVerificationEnabled = false;
    // By default not verifying the server's hostname or IP
    private boolean _isHostnameVerificationEnabled = false;
    
    /**
     * Both store types start as "JKS"; the trust store type has no setter, so it always stays
     * "JKS".
     */
    public AuthInfo(String host) {
        _keyStoreFile = null;
        // The key password falls back to this value in getKeyPasswd().
        _keyStorePasswd = null; // also the key paasswd
        _keyPasswd = null;
        _keyStoreType = "JKS";
        _trustStoreFile = null;
        _trustStoreType = "JKS";

        _hostName = host;
        _isServerCertVerificationEnabled = false; // By default disabled
        _isHostnameVerificationEnabled = false;
    }

    public void setKeyStore(String file, String storePasswd, String keyPasswd) {
        _keyStoreFile = file;
        _keyStorePasswd = storePasswd;
        _keyPasswd = keyPasswd;
    }

    public void setKeyStoreType(String type) {
          _keyStoreType = type;
    }
    
    public void setTrustStore(String file) {
        _trustStoreFile = file;
     }

    public String getKeyStoreFile() {
        return _keyStoreFile;
    }

    public String getKeyStorePasswd() {
        return _keyStorePasswd;
    }

    /**
     * Falls back to the key store password when no separate key password was set, so
     * setKeyStore(f, "p", null) yields "p" for both the store and the key.
     */
    public String getKeyPasswd() {
        if (_keyPasswd == null){
            return _keyStorePasswd;
        }else{
            return _keyPasswd;
        }
    }
    
    public String getKeyStoreType() {
        return _keyStoreType;
    }

    public String getTrustStoreFile() {
        return _trustStoreFile;
    }
    
    public String getTrustStoreType() {
        return _trustStoreType;
    }
    
    public void setHost(String host) {
        _hostName = host;
    }

    public String getHost() {
        return _hostName;
    }
    
    public void enableCBA() {
        _isCBAEnabled = true;
    }
    
    /**
     * Clearing CBA also clears both verification flags; a later enableCBA() does not bring them
     * back.
     */
    public void disableCBA() {
        _isCBAEnabled = false;

        // On turning CBA off, the server certficate store verification option should also be turned OFF
        _isServerCertVerificationEnabled = false;
        // On turning CBA off, the hostname/IP verification option should also be turned OFF
        _isHostnameVerificationEnabled = false;
    }
    
    public boolean isCBAEnabled() {
        return _isCBAEnabled;
    }

    /**
     * On enabling server certificate verification, server hostname verification is implicitly turned on
     */
    public void enableServerCertVerification() {
        _isServerCertVerificationEnabled = true;

        // As user does not say anything about server hostname verification, turn that on too
        _isHostnameVerificationEnabled = true;
    }
    
    public void disableServerCertVerification() {
        _isServerCertVerificationEnabled = false;
        
        // On turning server certificate verification option off, the hostname/IP verification option should also be turned OFF
        _isHostnameVerificationEnabled = false;
    }

    public boolean isServerCertVerificationEnabled() {
        return _isServerCertVerificationEnabled;
    }

    /**
     * This flag alone has no effect in HTTPClient unless server certificate verification is also
     * on, since only then is the hostname checked.
     */
    public void enableHostnameVerification() {
        _isHostnameVerificationEnabled = true;
    }
    
    public void disableHostnameVerification() {
        _isHostnameVerificationEnabled = false;
    }

    public boolean isHostnameVerificationEnabled() {
        return _isHostnameVerificationEnabled;
    }

    /**
     * Null-safe: two nulls are equal and exactly one null is unequal. HTTPClient.isCompatible uses
     * this to decide whether a connection matches these settings.
     */
    static public boolean compare(AuthInfo info1, AuthInfo info2){
        boolean isSame = false;
        if(info1 == null && info2 == null){
            isSame = true;
        } else if (info1 == null && info2 != null){
            isSame = false;
        } else if (info1 != null && info2 == null){
            isSame = false;
        } else {
            isSame = info1.isServerCertVerificationEnabled() == info2.isServerCertVerificationEnabled()
                                    && info1.isHostnameVerificationEnabled() == info2.isHostnameVerificationEnabled()
                                    && info1.isCBAEnabled() == info2.isCBAEnabled()
                                    && Objects.equals(info1.getHost(), info2.getHost())
                                    && Objects.equals(info1.getKeyStoreFile(), info2.getKeyStoreFile())
                                    && Objects.equals(info1.getKeyStorePasswd(), info2.getKeyStorePasswd())
                                    && Objects.equals(info1.getKeyPasswd(), info2.getKeyPasswd())
                                    && Objects.equals(info1.getKeyStoreType(), info2.getKeyStoreType())
                                    && Objects.equals(info1.getTrustStoreFile(), info2.getTrustStoreFile())
                                    && Objects.equals(info1.getTrustStoreType(), info2.getTrustStoreType());
        }
        return isSame;
    }
}
