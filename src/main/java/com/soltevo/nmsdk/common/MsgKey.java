/*
 * Maps each core-SDK log and error message to a dotted key in a properties resource, and lets
 * callers move from a constant to its text and from a key string back to a constant. The
 * constructor stores each key. getPropertyName hands the key out. localize passes the constant and
 * any arguments to MessageBundle to build the message text. parseKey reverses the mapping by
 * scanning every constant for an exact key match and throws if none is found. Apart from the one
 * key string per constant, no state is kept, so calls may come in any order.
 */
package com.soltevo.nmsdk.common;

import com.soltevo.nmsdk.common.logging.Bundle;
import com.soltevo.nmsdk.common.logging.MessageBundle;
import com.soltevo.nmsdk.common.logging.MessageKey;

/**
 * The resource path here is the file where every propertyName below must exist as a key. Adding a
 * constant without adding its key to that resource leaves localize with nothing to find for it.
 */
@Bundle(value = "com/soltevo/nmsdk/common/nmsdk-core-messages")
public enum MsgKey implements MessageKey {

    /**
     * The constants follow no grouping or sort order. The declaration order is still the order
     * values() returns, so it is also the order parseKey scans. Each property name must be unique,
     * because parseKey returns the first match and a later duplicate could never be reached by
     * key.
     */
    PLATFORM_PARTITION_TABLE("platform.partitionTable"),
    UTIL_CONFIG_PROPERTY_IS_NULL("util.config.propertyIsNull"),
    PLATFORM_LINUX_REDHAT_BRAND("platform.linux.redhat.brand"),
    UTIL_CACHE_JMX_STARTING("util.cache.jmx.starting"),
    PLATFORM_CHANGE_FILE_SECURITY_INCORRECT_TYPE("platform.changeFileSecurity.incorrectType"),
    PLATFORM_RAW_DEVICE_MAPPER_UNABLE_TO_UNMAP_RAW_DEVICE("platform.rawDeviceMapper.unableToUnmapRawDevice"),
    UTIL_FAULT_CLASS_NOT_SUBCLASS("util.fault.classNotSubclass"),
    UTIL_FAULT_FACTORY_INSTANTIATION_ERROR("util.fault.factoryInstantiationError"),
    PLATFORM_OS_UUID_NOT_FOUND("platform.os.uuid.notFound"),
    UTIL_FAULT_ERROR_INITIALIZING("util.fault.errorInitializing"),
    PLATFORM_LINUX_UNKNOWN_DESCRIPTION("platform.linux.unknown.description"),
    PLATFORM_COPY_FILE_FAILED("platform.copyFile.failed"),
    /**
     * Constant names are the key in upper snake case, with dots and camel-case humps turned into
     * underscores. For example, "substitutionPattern.requiredVariablesNotFound" becomes
     * SUBSTITUTION_PATTERN_REQUIRED_VARIABLES_NOT_FOUND. The code itself relies only on the string
     * argument, not on the constant name.
     */
    SUBSTITUTION_PATTERN_REQUIRED_VARIABLES_NOT_FOUND("substitutionPattern.requiredVariablesNotFound"),
    PLATFORM_UNIX_CHMOD_FAILED("platform.unix.chmod.failed"),
    PLATFORM_COPY_FILE_STARTING("platform.copyFile.starting"),
    PLATFORM_LINUX_RAWDEVICEANALYZER_WAITING_FOR_RAW_DEVICE_MAPPING("platform.linux.rawdeviceanalyzer.waitingForRawDeviceMapping"),
    SIGNAL_FATAL_SIGNAL("signal.fatalSignal"),
    UTIL_CACHE_JMX_START_EXCEPTION("util.cache.jmx.startException"),
    PLATFORM_KILLED_PROCESS("platform.killedProcess"),
    PLATFORM_WINDOWS_DESCRIPTION("platform.windows.description"),
    UTIL_LOCAL_HOST_ADDRESSES("util.localHostAddresses"),
    PLATFORM_LINUX_RAWDEVICEANALYZER_RAW_DEVICE_MAPPING_NOT_DONE("platform.linux.rawdeviceanalyzer.rawDeviceMappingNotDone"),
    PLATFORM_RAW_DEVICE_MAPPER_UNABLE_TO_MAP_RAW_DEVICE("platform.rawDeviceMapper.unableToMapRawDevice"),
    UTIL_FAULT_BAD_SPEC("util.fault.badSpec"),
    EXECUTION_CANNOT_READ_INPUT_STREAM("execution.cannotReadInputStream"),
    PLATFORM_CHANGE_FILE_OWNER_INCORRECT_GROUP_TYPE("platform.changeFileOwner.incorrectGroupType"),
    UTIL_CONFIG_EXCEPTION_LOADING_PROPERTY("util.config.exceptionLoadingProperty"),
    PLATFORM_LINUX_SUSE_BRAND("platform.linux.suse.brand"),
    UTIL_CACHE_BEGIN_SCAVENGE("util.cache.beginScavenge"),
    PLATFORM_UNSUPPORTED("platform.unsupported"),
    PLATFORM_PROCESS_METHOD_DEPENDS_ON_NATIVE_LIBRARY("platform.process.methodDependsOnNativeLibrary"),
    UTIL_FAULT_BAD_SPEC_METHOD("util.fault.badSpecMethod"),
    UTIL_FAULT_KEY_LOOKUP("util.fault.keyLookup"),
    PLATFORM_DEVICE_ANALYZER_UNABLE_TO_DETERMINE_BASE_DEVICE_FROM_PARTITION("platform.deviceAnalyzer.unableToDetermineBaseDeviceFromPartition"),
    PLATFORM_WMI_METHOD_DEPENDS_ON_NATIVE_LIBRARY("platform.wmi.methodDependsOnNativeLibrary"),
    SUBSTITUTION_PATTERN_VARIABLE_START_TOKEN("substitutionPattern.variableStartToken"),
    SIGNAL_RELOADING_LOG4J_RELOADING_FROM_RESOURCES("signal.reloading.log4j.reloadingFromResources"),
    PLATFORM_REGISTRY_UNABLE_TO_LOAD_NATIVE("platform.registry.unableToLoadNative"),
    PLATFORM_DEVICE_ANALYZER_UNABLE_TO_DETERMINE_PARTITION_DEVICE("platform.deviceAnalyzer.unableToDeterminePartitionDevice"),
    PLATFORM_FILE_SYSTEM_METHOD_DEPENDS_ON_NATIVE_LIBRARY("platform.fileSystem.methodDependsOnNativeLibrary"),
    EXECUTION_CANNOT_READ_ERROR_STREAM("execution.cannotReadErrorStream"),
    /**
     * Each capital letter in the key starts its own word in the constant name. For example,
     * "parsingDFOutput" becomes PARSING_D_F_OUTPUT, not PARSING_DF_OUTPUT.
     */
    PLATFORM_ERROR_PARSING_D_F_OUTPUT("platform.error.parsingDFOutput"),
    PLATFORM_NO_IMPLEMENTATION("platform.noImplementation"),
    PLATFORM_WINDOWS_GROUP_NOT_FOUND("platform.windows.groupNotFound"),
    UTIL_CACHE_SCAVENGE_COUNT("util.cache.scavengeCount"),
    EXECUTION_JVM_RESULT_STILL_RUNNING("execution.jvmResultStillRunning"),
    PLATFORM_DEFAULT_DESCRIPTION("platform.default.description"),
    PLATFORM_WINDOWS_CHANGE_OWNER_FAILED("platform.windows.changeOwner.failed"),
    PLATFORM_INVALID_DISK_LABEL_CHECKSUM("platform.invalidDiskLabelChecksum"),
    UTIL_NULL_ADAPTEE("util.nullAdaptee"),
    PLATFORM_UNIX_CHOWN_FAILED("platform.unix.chown.failed"),
    PLATFORM_LINUX_DEFAULT_VERSION("platform.linux.default.version"),
    PLATFORM_WINDOWS_WMI_MULTIPLE_COMPUTER_SYSTEM_PRODUCTS("platform.windows.wmi.multipleComputerSystemProducts"),
    REMOTE_UNABLE_TO_CONNECT_TO_SPAWNED_JVM_TIMEOUT("remote.unableToConnectToSpawnedJvm.timeout"),
    EXECUTION_JVM_RESULT("execution.jvmResult"),
    REMOTE_REMOTE_OBJECT_FACTORY_STARTED("remote.remoteObjectFactoryStarted"),
    PLATFORM_REGISTRY_METHOD_DEPENDS_ON_NATIVE_LIBRARY("platform.registry.methodDependsOnNativeLibrary"),
    SIGNAL_RELOADING_LOG4J_LOCATED_RESOURCES("signal.reloading.log4j.locatedResources"),
    UTIL_FAULT_CLASS_NOT_FOUND("util.fault.classNotFound"),
    PLATFORM_LINUX_SUSE_VERSION("platform.linux.suse.version"),
    PLATFORM_DEVICE_ANALYZER_UNABLE_TO_DETERMINE_PARTITION_NUMBER_FROM_PARTITION_DEVICE("platform.deviceAnalyzer.unableToDeterminePartitionNumberFromPartitionDevice"),
    PLATFORM_RAW_DEVICE_MAPPER_REMOVING_RAW_DEVICE_MAPPING_LINUX("platform.rawDeviceMapper.removingRawDeviceMappingLinux"),
    PLATFORM_UNABLE_TO_LOAD_RAW_DEVICE("platform.unableToLoadRawDevice"),
    PLATFORM_LINUX_REDHAT_VERSION("platform.linux.redhat.version"),
    PLATFORM_RAW_DEVICE_MAPPER_CANNOT_WRITE_RAW_DEVICE_FILE("platform.rawDeviceMapper.cannotWriteRawDeviceFile"),
    UTIL_FAULT_FACTORY_OBJECT_INSTANTIATION_ERROR("util.fault.factoryObjectInstantiationError"),
    REMOTE_REMOTE_OBJECT_FACTORY_SHUTDOWN("remote.remoteObjectFactoryShutdown"),
    UTIL_FAULT_INITIALIZED("util.fault.initialized"),
    SIGNAL_RELOADING_LOG4J_NO_USABLE_RESOURCE("signal.reloading.log4j.noUsableResource"),
    SIGNAL_NONFATAL_SIGNAL("signal.nonfatalSignal"),
    PLATFORM_UNIX_USER_NOT_FOUND("platform.unix.userNotFound"),
    PLATFORM_EXECUTION_ERROR_EXECUTING_D_F_COMMAND("platform.execution.errorExecutingDFCommand"),
    PLATFORM_FILE_SYSTEM_UNABLE_TO_LOAD_NATIVE("platform.fileSystem.unableToLoadNative"),
    UTIL_FAULT_INJECTING_FACTORY_CLASS("util.fault.injectingFactoryClass"),
    PLATFORM_PROCESS_UNABLE_TO_LOAD_NATIVE("platform.process.unableToLoadNative"),
    EXECUTION_EXECUTING_SHELL_COMMAND("execution.executingShellCommand"),
    PLATFORM_RAW_DEVICE_MAPPER_CREATING_RAW_DEVICE_MAPPING_LINUX("platform.rawDeviceMapper.creatingRawDeviceMappingLinux"),
    PLATFORM_LINUX_RAWDEVICEANALYZER_RAW_DEVICE_MAPPING_DONE("platform.linux.rawdeviceanalyzer.rawDeviceMappingDone"),
    PLATFORM_LINUX_DEFAULT_BRAND("platform.linux.default.brand"),
    SUBSTITUTION_PATTERN_INVALID_VARIABLES("substitutionPattern.invalidVariables"),
    PLATFORM_GET_FILE_SECURITY_DESCRIPTOR_FAILED("platform.getFileSecurityDescriptor.failed"),
    PLATFORM_SYSTEM_EVENT_UNABLE_TO_LOAD_NATIVE("platform.systemEvent.unableToLoadNative"),
    XML_RESOLVER_NO_SUCH_RESOURCE("xml.resolver.noSuchResource"),
    UTIL_FAULT_INJECTING_CLASS("util.fault.injectingClass"),
    PLATFORM_WINDOWS_CHANGE_PERMISSIONS_FAILED("platform.windows.changePermissions.failed"),
    PLATFORM_RAW_DEVICE_MAPPER_NOT_NETAPP_GENERATED("platform.rawDeviceMapper.notNetappGenerated"),
    PLATFORM_RAW_DEVICE_MAPPER_UNSUPPORTED_OPERATION("platform.rawDeviceMapper.unsupportedOperation"),
    PLATFORM_ATTEMPTING_KILL("platform.attemptingKill"),
    UTIL_FAULT_FACTORY_NOT_INSTANCE("util.fault.factoryNotInstance"),
    SIGNAL_RELOADING_LOG4J_NO_RESOURCES("signal.reloading.log4j.noResources"),
    PLATFORM_RAW_DEVICE_MAPPER_INVALID_DEVICE_MAJOR("platform.rawDeviceMapper.invalidDeviceMajor"),
    PLATFORM_UNIX_GROUP_NOT_FOUND("platform.unix.groupNotFound"),
    PLATFORM_MOUNT_TABLE_READ_FAILED("platform.mountTable.readFailed"),
    PLATFORM_UNSUPPORTED_PARTITION_TABLE_FORMAT("platform.unsupportedPartitionTableFormat"),
    PLATFORM_CHANGE_FILE_OWNER_INCORRECT_USER_TYPE("platform.changeFileOwner.incorrectUserType"),
    SUBSTITUTION_PATTERN_VARIABLE_END_TOKEN("substitutionPattern.variableEndToken"),
    PLATFORM_RAW_DEVICE_MAPPER_UNABLE_TO_AUTO_GENERATE_RAW_DEVICE_NAME("platform.rawDeviceMapper.unableToAutoGenerateRawDeviceName"),
    PLATFORM_WINDOWS_USER_NOT_FOUND("platform.windows.userNotFound"),
    UTIL_UNKNOWN_HOST("util.unknownHost"),
    PLATFORM_LINUX_ORACLE_BRAND("platform.linux.oracle.brand"),
    UTIL_CONFIG_EXCEPTION_LOADING_FILE("util.config.exceptionLoadingFile"),
    PLATFORM_LINUX_BRANDED_DESCRIPTION("platform.linux.branded.description"),
    EXECUTION_KILLING_PROCESS("execution.killingProcess"),
    WS_ERROR_WSDL_BUILDER_FACTORY_UNABLE_TO_CREATE_WSDL_BUILDER("ws.error.wsdlBuilderFactory.unableToCreateWsdlBuilder"),
    EXECUTION_TIMEOUT_OCCURED("execution.timeoutOccured"),
    PLATFORM_LINUX_ORACLE_VERSION("platform.linux.oracle.version"),
    PLATFORM_OS_UUID_NOT_IMPLEMENTED("platform.os.uuid.notImplemented"),
    REMOTE_UNABLE_TO_CONNECT_TO_SPAWNED_JVM_EXCEPTION("remote.unableToConnectToSpawnedJvm.exception"),
    UTIL_FAULT_MAP_NOT_FOUND("util.fault.mapNotFound"),
    PLATFORM_EXECUTION_MISSING_DF_RECORDS("platform.execution.missingDfRecords"),
    EXECUTION_SHELL_RESULT("execution.shellResult"),
    PLATFORM_RAW_DEVICE_MAPPER_FILE_COMMENT_NO_OPERATION("platform.rawDeviceMapper.fileCommentNoOperation"),
    PLATFORM_UNABLE_TO_LOAD_DEVICES_FILE("platform.unableToLoadDevicesFile"),
    PLATFORM_CANNOT_KILL("platform.cannotKill"),
    PLATFORM_WINDOWS_ERROR_QUERYING_SERVICE_STATE("platform.windows.errorQueryingServiceState"),
    UTIL_CACHE_END_SCAVENGE("util.cache.endScavenge"),
    /**
     * The semicolon closes the list of 117 constants. New constants go before it, each with a
     * comma, and each needs a matching entry in the bundle resource.
     */
    ENCRYPTION_ERROR_FILE_NOT_FOUND("encryption.error.fileNotFound");

    /**
     * This is the message key in the properties file
     */
    private final String propertyName;

    /**
     * An enum constructor is implicitly private, so the only keys that exist are the literals
     * above. All of them are non-null, which parseKey depends on when it calls equals on the
     * stored key.
     */
    MsgKey(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPropertyName() {
        // Returns the exact literal from the declaration, with no prefix, trimming or case change.
        // This is the same string parseKey compares against, so parseKey(k.getPropertyName())
        // gives back k for every constant.
        return propertyName;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("PMD.LongVariable")
    @Override
    public String localize(Object... parameters) {
        // Passes the constant itself, not just its key, together with the caller's arguments in
        // the order given. A call with no arguments delivers an empty array rather than null. Only
        // an explicit (Object[]) null cast delivers null.
        return MessageBundle.localizeMessage(this, parameters);
    }

    /**
     * Converts a key string back into its constant. Calls with a name not declared above fail fast
     * instead of returning null, so callers never have to check the result. Each call walks
     * values(), which returns a fresh copy of all 117 constants. The cost is therefore linear in
     * the number of constants on every lookup, and a miss is the worst case.
     */
    public static MsgKey parseKey(final String propertyName) {
        for (MsgKey testKey : values()) {
            // The comparison is exact and case-sensitive, so "platform.copyfile.failed" does not
            // match PLATFORM_COPY_FILE_FAILED's "platform.copyFile.failed". Because the stored key
            // is on the left, a null argument compares false for every constant and reaches the
            // exception below instead of causing a NullPointerException.
            if (testKey.propertyName.equals(propertyName)) {
                return testKey;
            }
        }
        // Reached only after every constant has been tested. The message includes the fully
        // qualified enum class name and the requested key. A null key is shown as the text "null"
        // through string concatenation.
        throw new IllegalArgumentException("No enum found in " + MsgKey.class.getName() + " for property name " + propertyName);
    }        
}
