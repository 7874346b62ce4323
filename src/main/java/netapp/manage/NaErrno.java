/*
 * Collects integer error codes as named constants on one interface, so code holding a numeric
 * error can compare it with a name instead of a bare number. The interface declares no methods.
 * Every field is implicitly public, static and final and is set from an int literal, so each is a
 * compile-time constant that javac copies into the class files of any code reading it; changing a
 * value therefore reaches callers only once they are recompiled. Values group into numeric bands,
 * often but not always matching a name prefix, such as the EVDISK_ERROR_ names at 9000 to 9148,
 * and a few values are shared by two names.
 */
package netapp.manage;

/**
 * Error number constants.
 */
public interface NaErrno 
{
    
    /**
     * One or more of the input parameters is not valid.
     */
    public static final int EINVALIDINPUTERROR = 13115;
    
    /**
     * 13114 sits inside an unbroken run from 13109 to 13116 that mixes prefixes:
     * EISCSISECINVALIDAUTHTYPE is 13109, EFILENOTFOUND 13113, EINVALIDINPUTERROR 13115 and
     * ESETSPCRESERROR 13116. A new constant given any value in that run would equal an existing
     * name, and a switch listing both would fail to compile with a duplicate case label.
     */
    public static final int EINTERNALERROR = 13114;
    
    /**
     * The four EISCSISEC names hold 13109 to 13112 in a row, so the inclusive test 13109 <= code
     * <= 13112 matches exactly them within this interface; widening the upper end by one to 13113
     * would also take in EFILENOTFOUND.
     */
    public static final int EISCSISECPROCESSINGERROR = 13111;
    
    /**
     * One or more of the input parameters is not valid.
     */
    public static final int EISCSISECINVALIDINPUTERROR = 13110;
    
    /**
     * EFILENOTFOUND (13113), ECOL_COPY_FILENOTFOUND (15016) and EONTAPI_ENOENT (2) are three
     * separate values, so comparing a code with one of them never matches a code equal to another,
     * and each case needs its own test.
     */
    public static final int EFILENOTFOUND = 13113;
    
    /**
     * 15032 is one above ECOL_ABORT_COPYIDNOTFOUND (15031), the highest ECOL_ value; a range test
     * ending at 15031 leaves this code out, while one ending at 15032 would take it in as though
     * it were an ECOL_ code.
     */
    public static final int ETELNETSHUTDOWNERROR = 15032;
    
    /**
     * The ESNAPDIFF names without the EONTAPI_ prefix occupy 14500 to 14511, with 14505 held by no
     * constant here. EONTAPI_ESNAPDIFF_FILENAME_UNAVAILABLE (14474) and
     * EONTAPI_ESNAPDIFF_FILETYPE_MODIFIED (14476) lie outside that span, so a range test over
     * 14500..14511 misses both.
     */
    public static final int ESNAPDIFFINVINPUT = 14501;

    public static final int ESNAPDIFFINVSNAPSHOT = 14502;

    public static final int ESNAPDIFFSNAPSHOTCHANGED = 14503;

    public static final int ESNAPDIFFSNAPSHOTEARLIER = 14504;

    /**
     * 14500 is the lowest ESNAPDIFF value; ELOGROTATIONACTIVE holds 14499 directly below it, so a
     * lower bound of 14499 in a range test would also admit that code.
     */
    public static final int ESNAPDIFFINTERROR = 14500;

    /**
     * 14511 is the highest ESNAPDIFF value; the next values, 14512 (EVOLUMEGSMINVALID), 14513
     * (EAPIMISSINGOUTPUT) and 14514 (EINVALIDOUTPUTERROR), carry other prefixes.
     */
    public static final int ESNAPDIFFABORTED = 14511;

    /**
     * The two ESTRIPEDVOL names are not neighbours: this one is 16501 and
     * ESTRIPEDVOL_NOT_FULLY_ONLINE is 15551, so the shared prefix gives no numeric range. 16501
     * sits just below EVOLUME_DEST_STRIPED_VOL_NAME_NOT_ALLOWED (16502) and
     * EVOLUME_FLEX_TO_STRIPED_NOT_ALLOWED (16503).
     */
    public static final int ESTRIPEDVOL_PRIVILEGELEVEL = 16501;

    /**
     * 15551 is one above ECORALSET_ONLINE_FAILED (15550); these two are the only values in the
     * 15550s.
     */
    public static final int ESTRIPEDVOL_NOT_FULLY_ONLINE = 15551;

    /**
     * ESESNOTREADY (14200) and ESESBUSY (14201) are the only values in the 14200s; the nearest
     * others are ECOREDUMPNOTINITIALIZED at 14102 and ERDB_HA_SF_NOT_INITIALIZED at 14300.
     */
    public static final int ESESNOTREADY = 14200;
    
    /**
     * 15000 lies apart from the other ESNAPMIRROR values, which start at 13100 and at 15662. The
     * values from 15001 to 15013 around it carry unrelated prefixes, from EAGGR_TOO_LARGE (15001)
     * to EILLEGAL_INODE_CHECK (15013), and 15005 and 15006 are held by no constant.
     */
    public static final int ESNAPMIRROR_NOT_INITIALIZED = 15000;
    
    public static final int ESESBUSY = 14201;
    
    /**
     * Invalid UUID.
     */
    public static final int ESNAPMIRRORINVALIDUUID = 15663;
    
    /**
     * Invalid Input.
     */
    public static final int ESNAPMIRRORINVALIDINPUT = 15664;
    
    /**
     * An operation was attempted which is not supported.
     */
    public static final int ESNAPMIRRORNOTSUPPORT = 15666;
    
    /**
     * 15668 closes the run 15662 to 15668 in which every value is an ESNAPMIRROR name, starting
     * with ESNAPMIRRORTRANSFERFAILED; 15661 (EOBJECTNOTFOUND) and 15669 (EQTREE_DOES_NOT_EXIST) on
     * either side carry other prefixes.
     */
    public static final int ESNAPMIRROROPNOTFOUND = 15668;
    
    /**
     * Source volume is same as destination
     */
    public static final int ESOURCE_DEST_SAME = 17104;

    /**
     * Source volume is different
     */
    public static final int ESOURCE_IS_DIFFERENT = 17105;

    /**
     * The source and destination codes fill 17100 to 17142, alternating ESOURCE_ and EDEST_ names
     * with others such as ERELATION_EXISTS (17122) and EFAILOVER (17141). 17109 is the one value
     * in that stretch held by no constant, and the prefixes do not mark sub-ranges within it.
     */
    public static final int ESOURCE_IS_EXISTING_DEST_VOLUME = 17106;

    /**
     * 17108 sits between ESOURCE_VOLUME_HAS_CACHE (17107) and ESOURCE_IS_STRIPED_VOLUME (17110),
     * with 17109 between them held by no constant.
     */
    public static final int ESOURCE_ISNOT_RW_VOLUME = 17108;

    /**
     * This volume (type) is not a local volume
     */
    public static final int ESOURCE_ISNOT_LOCAL_VOLUME = 17100;
    
    /**
     * This volume is already in another relationship.
     */
    public static final int EDEST_VOLUME_IN_LS_RELATION = 17116;
    
    /**
     * 17138 lies between ETRANSFER_IN_PROGRESS (17137) and ENOCHECK_IN_PROGRESS (17139), far from
     * the first EDEST_ value at 17101, so the EDEST_ names do not form one block and code grouping
     * them has to list each value.
     */
    public static final int EDEST_MIRROR_ENGINE_INCOMPATIBLE = 17138;
    
    /**
     * ESOURCE_IS_LS_VOLUME (17102) and ESOURCE_ISNOT_LS_VOLUME (17103) are adjacent, but the
     * destination pair is not: EDEST_ISNOT_LS_VOLUME is 17111 and EDEST_IS_LS_VOLUME is 17142.
     */
    public static final int ESOURCE_IS_LS_VOLUME = 17102;

    /**
     * This volume (type) is not an LS volume
     */
    public static final int EDEST_ISNOT_LS_VOLUME = 17111;
    
    /**
     * This volume (type) is not an DP volume
     */
    public static final int EDEST_ISNOT_DP_VOLUME = 17114;

    /**
     * This volume (type) is a read write volume
     */
    public static final int EDEST_IS_RW_VOLUME = 17115;

    /**
     * The destination volume is not empty.
     */
    public static final int EDEST_VOLUME_NOT_EMPTY = 17117;

    /**
     * The destination volume has a cache relationship associated with it.
     */
    public static final int EDEST_VOLUME_HAS_CACHE = 17118;

    /**
     * The source volume has a cache relationship associated with it.
     */
    public static final int ESOURCE_VOLUME_HAS_CACHE = 17107;

    /**
     * This volume (type) is a cache (CS) volume
     */
    public static final int EDEST_IS_CACHE_VOLUME = 17119;

    /**
     * EDEST_IS_STRIPED_VOLUME (17121) is 11 above ESOURCE_IS_STRIPED_VOLUME (17110), and
     * EDEST_VOLUME_HAS_CACHE (17118) is 11 above ESOURCE_VOLUME_HAS_CACHE (17107), but
     * EDEST_ISNOT_LS_VOLUME (17111) is only 8 above ESOURCE_ISNOT_LS_VOLUME (17103), so no single
     * offset turns a source code into its destination twin.
     */
    public static final int EDEST_IS_STRIPED_VOLUME = 17121;
    
    /**
     * Several not-initialized codes carry different values: this one at 17120,
     * ELS_SET_ISNOT_INITIALIZED at 17135, ESNAPMIRROR_NOT_INITIALIZED at 15000,
     * ESNAPMIRRORSUBSYSTEMNOTINITED at 15008 and ERDB_HA_SF_NOT_INITIALIZED at 14300, so each
     * needs its own comparison.
     */
    public static final int EDEST_VOLUME_NOT_INITIALIZED = 17120;

    public static final int ESOURCE_ISNOT_LS_VOLUME        = 17103;

    public static final int ESOURCE_IS_STRIPED_VOLUME      = 17110;

    /**
     * ERELATION_NOT_QUIESCED (17127) and ERELATION_IS_QUIESCED (17128) are adjacent and
     * ERELATION_EXISTS (17122) sits five below; none of them equals EVOLUME_NOT_QUIESCED (13064)
     * or ESNAPMIRRORVOLUMENOTQUIESCED (15885).
     */
    public static final int ERELATION_NOT_QUIESCED         = 17127;

    /**
     * This relation is already quiesced.
     */
    public static final int ERELATION_IS_QUIESCED          = 17128;

    /**
     * EOP_DISALLOWED_ON_SPARSE_VOL (16513) and EOP_DISALLOWED_ON_AGGR_WITH_SPARSE_VOL (16514) are
     * neighbours, but the EOP_DISALLOWED_ names as a whole reach from 13928 to 16514, mixed with
     * other prefixes, so no numeric range matches only them.
     */
    public static final int EOP_DISALLOWED_ON_SPARSE_VOL = 16513;

    /**
     * 17124 shares the EOP_ prefix yet falls inside the source and destination block, between
     * ENOSNAPSHOT_COPY (17123) and EEMPTY_VOLUMES (17125).
     */
    public static final int EOP_FROM_NONMGR_VSERVER = 17124;
    
    public static final int ERELATION_EXISTS = 17122;

    /**
     * The bare EVOLUME_NOT_QUIESCED (13064) is separate from the suffixed EVOLUME_NOT_QUIESCED_
     * names, which hold 13172 to 13186, 14460 to 14467 and 14475; matching every such case needs
     * this value plus those, for example 13175 for EVOLUME_NOT_QUIESCED_TIMEDOUT.
     */
    public static final int EVOLUME_NOT_QUIESCED = 13064;
    
    /**
     * 15011 lies in the mixed block 15001 to 15013, ten above EAGGR_TOO_LARGE (15001);
     * EVDISK_ERROR_SIZE_TOO_LARGE (9034) and EVDISK_ERROR_LUN_TOO_LARGE (9091) use a different
     * band again.
     */
    public static final int EMAXFILES_TOO_LARGE = 15011;
    
    /**
     * 15001 is far from the other EAGGR_ values, which fall in 15710 to 15883, in 16516 to 16518
     * and at 17153; the four EAGGR names without an underscore sit at 14420 to 14423.
     */
    public static final int EAGGR_TOO_LARGE = 15001;

    /**
     * 15715 sits between EAGGR_HYBRID (15714) and ENOT_A_AZCS_DISK (15716) in the gapless run
     * 15710 to 15719, which mixes EAGGR_, EOP_, ENOT_A_, ENO_ and EMCS_ names.
     */
    public static final int EOP_DISALLOWED_ON_SSD_AGGR       = 15715;

    /**
     * 15661 lies directly between EIRON_STOP_IN_PROGRESS (15660) and ESNAPMIRRORTRANSFERFAILED
     * (15662).
     */
    public static final int EOBJECTNOTFOUND        = 15661;
    
    /**
     * EOP_DISALLOWED_ON_NOT_HOME_AGGR (15674), this code (15675),
     * EOP_DISALLOWED_ON_AGGR_WITH_NODE_VOLS (15676) and EOP_DISALLOWED_ON_STRIPED_AGGR (15677) are
     * four consecutive values; 15673 is EQUOTAS_OFF and 15678 is EINVALID_HA_POLICY.
     */
    public static final int EOP_DISALLOWED_ON_ROOT_AGGR      = 15675;

    public static final int EOP_DISALLOWED_ON_STRIPED_AGGR  = 15677;
    
    public static final int EOP_DISALLOWED_ON_AGGR_WITH_NODE_VOLS  = 15676;

    /**
     * 13628 is also the value of EVOLMOVE_NDMP_RESTORE_RUNNING, so an int equal to 13628 matches
     * both names and cannot show which one was meant; a switch can carry only one of them, since
     * the compiler rejects duplicate case values.
     */
    public static final int EINCRCOPY_RESTORE_RUNNING = 13628;
    
    /**
     * 15889 is inside the unbroken ESNAPMIRROR run from ESNAPMIRRORVOLUMENOTQUIESCED (15885) to
     * ESNAPMIRRORCHECKERDIFFSNAPSHOTS (15891).
     */
    public static final int ESNAPMIRRORVOLUMEIDERROR = 15889;    

    public static final int EILLEGAL_INODE_CHECK = 15013;
    
    /**
     * ESNAPMIRRORTRANSFERCOMPLETE (15886) and ESNAPMIRRORTRANSFERNOTCOMPLETE (15691) are 195
     * apart, so neither is found from the other by a small offset.
     */
    public static final int ESNAPMIRRORTRANSFERCOMPLETE	= 15886;
    
    public static final int EINTENTLOG_READ_FAILED = 15004;
    
    /**
     * 15010 is one above EQUOTA_CONTROL_METAFILE_OPEN (15009); the other quota names sit at 13050
     * to 13054, 14958, 14959, 15672, 15673 and 15680.
     */
    public static final int EQUOTA_CONTROL_METAFILE_READ = 15010;
    
    public static final int ESNAPMIRRORTRANSFERFAILED	= 15662;
    
    /**
     * 14001 is part of the block 14000 to 14007 in which every value has a name, from
     * EINVALIDRESERVATION (14000) to EFILER_NOT_HEALTHY (14007).
     */
    public static final int ENODISKSFOUND = 14001;

    /**
     * EFILEIO and the names after it use a low band from 1000 to 1020, well apart from the 13000s:
     * 1003 and 1010 to 1017 are held by no constant, and the entries are not in value order, with
     * ENETMASKINVALID (1018) written before EBROADCASTINVALID (1020) and EIOCTLERROR (1019).
     */
    public static final int EFILEIO = 1000;
    
    public static final int EIPV6 = 1001;
    
    public static final int EMODE = 1002;

    public static final int ENOPARTNERIFC = 1004;

    /**
     * EHOST_BADCONFIGURE (1005), EHOST_TRYAGAIN (1006) and EHOST_MISC (1007) are consecutive;
     * EHOSTNOTFOUND (13166) carries a similar name but a value in another band.
     */
    public static final int EHOST_BADCONFIGURE = 1005;

    public static final int EHOST_TRYAGAIN = 1006;

    public static final int EHOST_MISC = 1007;

    public static final int ECHECKRESULTS = 1008;

    public static final int ELOOPBACK = 1009;

    public static final int ENETMASKINVALID = 1018;

    public static final int EBROADCASTINVALID = 1020;

    public static final int EIOCTLERROR = 1019;
    
    /**
     * 13039 falls between EVOLUMESNAPRESTOREERROR (13038) and EVOLUMEDOESNOTEXIST (13040) in the
     * run 13038 to 13049, where every value belongs to an EVOLUME name without an underscore.
     */
    public static final int EVOLUMEQUIESCED = 13039;

    /**
     * 13910 lies inside 13900 to 13954, the span from ETOERRMIN to ETOERRMAX; EMBOXVERSIONMISMATCH
     * (13906) and ENVRAMSIZEMISMATCH (13909) sit nearby.
     */
    public static final int EVERSIONMISMATCH = 13910;    

    /**
     * From here on the constants are listed by name in character order, uppercase letters and
     * digits sorting before the underscore, so EAGGRNOTONLINE comes before
     * EAGGR_64BIT_UPGRADE_ENOSPC; values follow no order, as the first three, 13125, 13122 and
     * 13123, show.
     */
    public static final int EADAPTERINVALIDTYPE = 13125;
    public static final int EADAPTERNOTFOUND = 13122;
    public static final int EADAPTERPARTNER = 13123;
    /**
     * The four EAGGR names without an underscore hold 14420 to 14423 in the value order
     * DOESNOTEXIST, NOTONLINE, FAILINGOVER, MISMATCH; ENFS_CLIENT_STATS_NOT_ENABLED follows at
     * 14424.
     */
    public static final int EAGGRDOESNOTEXIST = 14420;
    public static final int EAGGRFAILINGOVER = 14422;
    public static final int EAGGRMISMATCH = 14423;
    public static final int EAGGRNOTONLINE = 14421;
    /**
     * The EAGGR_ upgrade names fill 15857 to 15862, sharing it with
     * EVOLUME_64BIT_UPGRADE_VVOL_ENOSPC at 15861: EAGGR_WOULD_UPGRADE 15857, NOT_IN_PROGRESS
     * 15858, SIZE_LESS_THAN_16TB 15859, this one 15860 and RESTRICTED 15862. The
     * EVOLUME_64BIT_UPGRADE_ names sit at 15856, 15861, 15865, 15867 to 15869 and 18026.
     */
    public static final int EAGGR_64BIT_UPGRADE_ENOSPC = 15860;
    public static final int EAGGR_64BIT_UPGRADE_NOT_IN_PROGRESS = 15858;
    public static final int EAGGR_64BIT_UPGRADE_RESTRICTED = 15862;
    /**
     * EAGGR_SNAPSHOT_IN_PROGRESS (15710) through EAGGR_HYBRID (15714) are five consecutive EAGGR_
     * values, written here in name order rather than value order.
     */
    public static final int EAGGR_CANT_UNDO_HYBRID = 15713;
    public static final int EAGGR_FAILED_LIMBO = 15880;
    public static final int EAGGR_HAS_SNAPSHOTS = 15711;
    public static final int EAGGR_HAS_UNSUPPORTED_VOLUME = 15712;
    public static final int EAGGR_HYBRID = 15714;
    /**
     * The EAGGR_MIGRATE names split into two bands: CORE at 15876, OFFLINE_FAILED at 15881 and
     * VETO at 15883, then HA_MSG_ERR, ONLINE_TIMEOUT and ONLINE_FAILED at 16516, 16517 and 16518;
     * EAGGR_MIGRATING (15882) lies inside the first band.
     */
    public static final int EAGGR_MIGRATE_CORE = 15876;
    public static final int EAGGR_MIGRATE_HA_MSG_ERR = 16516;
    public static final int EAGGR_MIGRATE_OFFLINE_FAILED = 15881;
    public static final int EAGGR_MIGRATE_ONLINE_FAILED = 16518;
    public static final int EAGGR_MIGRATE_ONLINE_TIMEOUT = 16517;
    public static final int EAGGR_MIGRATE_VETO = 15883;
    public static final int EAGGR_MIGRATING = 15882;
    /**
     * 17153 is one of several read-only codes with unrelated values: EVOLUMEREADONLY 13043,
     * EREALLOCATE_READONLY 13506, ECOL_COPY_DSTREADONLY 15021 and EONTAPI_EREADONLY 115.
     */
    public static final int EAGGR_READONLY = 17153;
    public static final int EAGGR_SIZE_LESS_THAN_16TB = 15859;
    public static final int EAGGR_SNAPSHOT_IN_PROGRESS = 15710;
    public static final int EAGGR_WOULD_UPGRADE = 15857;
    public static final int EAGGR_ZONED_NOT_ALLOWED_WITH_DISKS = 15719;
    /**
     * EALREADYSTARTED (13013) and ENOTSTARTED (13014) are adjacent, and the run continues without
     * a gap through ESERVICENOTSTOPPED (13015) up to EAPITOOMANYENTRIES (13019).
     */
    public static final int EALREADYSTARTED = 13013;
    /**
     * 13026 to 13029 hold EDUPLICATEDSID, EINVALIDDSID, EINVALIDMSID and this one; EDSIDPARSEERROR
     * is far off at 13623, inside the EINCRCOPY run.
     */
    public static final int EAMBIGUOUS_DSID = 13029;
    public static final int EANOTHER_OP_ACTIVE = 17131;
    /**
     * The EAPI names without an underscore fill 13001 to 13011, with EAPIPRIVILEGE and its alias
     * both on 13003, and EOPNOTSUPPORTED follows at 13012. EAPITOOMANYENTRIES (13019) and
     * EAPIMISSINGOUTPUT (14513) lie outside that run, so 13001..13011 does not catch every EAPI
     * code.
     */
    public static final int EAPIAUTHENTICATION = 13002;
    public static final int EAPIERROR = 13001;
    public static final int EAPIEXCEPTION = 13004;
    public static final int EAPIINDEXTOOLARGE = 13009;
    public static final int EAPILICENSE = 13008;
    public static final int EAPIMISSINGARGUMENT = 13006;
    public static final int EAPIMISSINGOUTPUT = 14513;
    public static final int EAPINOTFOUND = 13005;
    public static final int EAPINOTIMPLEMENTED = 13007;
    // Misspelled alias of EAPIPRIVILEGE.
    public static final int EAPIPRIVILEDGE = 13003;
    /**
     * Because EAPIPRIVILEDGE holds the same 13003, comparing a code with either name gives the
     * same result, and a switch may label only one of the two, since Java rejects duplicate
     * constant case labels.
     */
    public static final int EAPIPRIVILEGE = 13003;
    public static final int EAPITOOMANYENTRIES = 13019;
    public static final int EAPITRANSMISSION = 13011;
    public static final int EAPIUNSUPPORTEDVERSION = 13010;
    /**
     * EAPI_CONNECTION (13055), EAPI_CONNECTION_DROPPED (13056) and EAPI_RECEPTION (13057) are
     * consecutive, between EQUOTADIRECTIVE (13054) and EVOL_NOT_OFFLINE (13058).
     */
    public static final int EAPI_CONNECTION = 13055;
    public static final int EAPI_CONNECTION_DROPPED = 13056;
    public static final int EAPI_RECEPTION = 13057;
    /**
     * 16043 and 16044 end the run 16030 to 16044, in which only 16038 is held by no constant;
     * user, role, application and command-directory names share it, for example EINVALIDUSERNAME
     * at 16030 and EINVALIDQUERY at 16042.
     */
    public static final int EAPPLICATIONNOTFOUND = 16043;
    public static final int EARRAYNOTFOUND = 15694;
    public static final int EAUTHENTICATIONMETHODNOTFOUND = 16044;
    /**
     * EBADCOREID (14100), ECOREDUMPBUSY (14101) and ECOREDUMPNOTINITIALIZED (14102) are the only
     * values in the 14100s.
     */
    public static final int EBADCOREID = 14100;
    public static final int EBADFILELENGTH = 14006;
    public static final int EBADOPTIONS = 13949;
    /**
     * 16504 opens a run through 16509 (EINVALIDTARGET, ELUNQUIESCING, ERESUMEFAILED,
     * EQUIESCEFAILED, EQUIESCENOTSUPPORTED), and EONTAPI_VOLTRANS_GOINGHOME follows at 16510.
     */
    public static final int ECANTQUIESCELASTPATH = 16504;
    /**
     * 13515 tops the run 13510 to 13515: EDISKNOTSPARE, EDISKTOOSMALL, ERAIDGROUPDEGRADED,
     * ESAVECOREDISK, EINVALIDSTATE and this one; EREALLOCATE_SNAPSHOT holds 13509 just below.
     */
    public static final int ECANT_USE_ALL_DISKS = 13515;
    /**
     * ECGERROR, ECGSNAPERR and ECGOFF hold 13700, 13701 and 13702, but name order lists them as
     * 13700, 13702, 13701.
     */
    public static final int ECGERROR = 13700;
    public static final int ECGOFF = 13702;
    public static final int ECGSNAPERR = 13701;
    public static final int ECHARMAP_INVALID = 13800;
    public static final int ECHARMAP_NO_PERSIST = 13801;
    public static final int ECIFSNOTCONFIGURED = 13164;
    /**
     * 13210 is also the value of ESANOWNNOTENABLED, so the value alone cannot tell the two apart,
     * and a switch may carry only one of them as a case label.
     */
    public static final int ECIFSSHARINGVIOLATION = 13210;
    /**
     * The ECIFS_ names hold eleven consecutive values, 13250 (ECIFS_LOGIN_FAILED) to 13260
     * (ECIFS_SETUP_CANNOT_WRITE), and no other constant falls in that span, so 13250 <= code <=
     * 13260 selects exactly them; ECIFSNOTCONFIGURED (13164) and ECIFSSHARINGVIOLATION (13210) lie
     * outside it.
     */
    public static final int ECIFS_AD_CLOCK_SKEW = 13254;
    public static final int ECIFS_AD_RESET_REQUIRED = 13255;
    public static final int ECIFS_BIND_FAILED = 13251;
    public static final int ECIFS_DC_CONNECT_FAILED = 13257;
    public static final int ECIFS_DNS_REQUIRED = 13252;
    public static final int ECIFS_HAVE_SESSION_SCOPED_LOCKS = 13258;
    public static final int ECIFS_KRB_CONFLICT = 13253;
    public static final int ECIFS_LIST_UNAVAILABLE = 13256;
    public static final int ECIFS_LOGIN_FAILED = 13250;
    public static final int ECIFS_PASSWD_AND_GROUP_REQUIRED = 13259;
    public static final int ECIFS_SETUP_CANNOT_WRITE = 13260;
    /**
     * ECKSUMNOTKNOWN (17000), ECKSUMTYPEMISMATCH (17001), EINVENTORYMISMATCH (17002) and
     * EPARENTNOTONLINE (17003) are the only values from 17000 to 17099.
     */
    public static final int ECKSUMNOTKNOWN = 17000;
    public static final int ECKSUMTYPEMISMATCH = 17001;
    /**
     * 13161 to 13167 form a gapless run of mixed names: ECLIENTSTATSVFILER,
     * ECLIENTSTATSNOTENABLED, ENOACTIVECLIENTS, ECIFSNOTCONFIGURED, EDNSNOTENABLED, EHOSTNOTFOUND
     * and ELDAPSVRNOTFOUND.
     */
    public static final int ECLIENTSTATSNOTENABLED = 13162;
    public static final int ECLIENTSTATSVFILER = 13161;
    /**
     * 307 and EDATAUNRECOVERABLE's 302 are the only values from 289 to 999; both lie above every
     * EONTAPI_ value under 1000, the highest being EONTAPI_EWRONGSTRIPE at 288.
     */
    public static final int ECLONEINPROGRESS = 307;
    /**
     * ECLUSTERED (13129) is one above ENOTCLUSTERED (13128); below them EADAPTERNOTFOUND,
     * EADAPTERPARTNER, EADAPTERINVALIDTYPE, ENOADAPTERPARTNER and ENOVIRTUALADAPTERS hold 13122,
     * 13123, 13125, 13126 and 13127, with 13124 held by no constant.
     */
    public static final int ECLUSTERED = 13129;
    public static final int ECMDDIRNOTFOUND = 16039;
    /**
     * ECMSINVALIDREQUEST, ECMSNOTENABLED and ECMSPROCESSINGERROR are the consecutive values 13090
     * to 13092.
     */
    public static final int ECMSINVALIDREQUEST = 13090;
    public static final int ECMSNOTENABLED = 13091;
    public static final int ECMSPROCESSINGERROR = 13092;
    /**
     * The ECOL_ names split by operation: COPY codes at 15014 to 15024 with 15020 held by no
     * constant, STATUS codes at 15025 to 15027, and ABORT codes at 15029 to 15031 with 15028
     * unused. Each operation has its own internal-error value (15015, 15027, 15030), so one
     * comparison does not cover all three.
     */
    public static final int ECOL_ABORT_COPYIDNOTFOUND = 15031;
    public static final int ECOL_ABORT_INTERNALERROR = 15030;
    public static final int ECOL_ABORT_INVALIDINPUTERROR = 15029;
    public static final int ECOL_COPY_COPYFAILED = 15024;
    public static final int ECOL_COPY_DSTREADONLY = 15021;
    public static final int ECOL_COPY_FILENOTFOUND = 15016;
    public static final int ECOL_COPY_INTERNALERROR = 15015;
    public static final int ECOL_COPY_INVALIDINPUTERROR = 15014;
    public static final int ECOL_COPY_ISDIRECTORY = 15022;
    public static final int ECOL_COPY_NOACCESSTOSRC = 15018;
    public static final int ECOL_COPY_NORESOURCES = 15017;
    public static final int ECOL_COPY_NOSPACE = 15023;
    public static final int ECOL_COPY_VOLOFFLINE = 15019;
    public static final int ECOL_STATUS_COPYIDNOTFOUND = 15026;
    public static final int ECOL_STATUS_INTERNALERROR = 15027;
    public static final int ECOL_STATUS_INVALIDINPUTERROR = 15025;
    /**
     * 14517 to 14526 run without a gap: ENOTIMEZONESET, ENOTIMEZONEVERSION, EINVALIDTIMEZONE,
     * ETIMEZONEDIFFERENTINRC, ESNAPLOCKNOTLICENSED, this one at 14522, ETAKENOVER,
     * EDATENOTSETONPARTNER, ERSHSESSIONERROR and ERSHKILLERROR.
     */
    public static final int ECOMPLIANCECLOCKNOTSET = 14522;
    /**
     * ECOMPRESSING (15608), EVOLUMENOTCOMPRESSENABLED (15609), ECOMPRESSIONGATHERER (15610),
     * ECOMPSHARINGBEYONDLIMIT (15611) and this one (15612) are consecutive, directly after the
     * EVOL_ run ending with EVOL_BAD_MODE_BITS at 15607.
     */
    public static final int ECOMPRESSCLONEINPROG = 15612;
    public static final int ECOMPRESSING = 15608;
    public static final int ECOMPRESSIONGATHERER = 15610;
    public static final int ECOMPSHARINGBEYONDLIMIT = 15611;
    public static final int ECORALSET_ONLINE_FAILED = 15550;
    public static final int ECOREDUMPBUSY = 14101;
    public static final int ECOREDUMPNOTINITIALIZED = 14102;
    public static final int EDATAUNRECOVERABLE = 302;
    public static final int EDATENOTSETONPARTNER = 14524;
    /**
     * The EDENSE_ names do not form one range: most sit in 14527 to 14641, EDENSE_COMP_SCAN_ACTIVE
     * and two EDENSE_CLONE_ names use 14900 to 14902, and EDENSE_VOL_COMPRESSED, this code,
     * EDENSE_DEDUPE_NOT_DISABLED, EDENSE_COMPRESSION_NOT_DISABLED, EDENSE_CONCURRENT_LIMIT and
     * EDENSE_VOL_NOT_TRANSITIONED use 15853 to 15884.
     */
    public static final int EDENSE_CG_MISMATCH = 15854;
    /**
     * A range test 14527 <= code <= 14641 aimed at EDENSE_ codes would also accept EROUTEEXISTS
     * (14629) through EIPSPACEDOESNOTEXIST (14636), which sit between EDENSE_UNKNOWN (14628) and
     * EDENSE_CLONE_MAX_OPS_VFILER (14637).
     */
    public static final int EDENSE_CIFS_HOLE_RERVD = 14544;
    public static final int EDENSE_CLONE_CFILE_ATTR = 14569;
    public static final int EDENSE_CLONE_CFILE_NONEXIST = 14557;
    public static final int EDENSE_CLONE_CFILE_WRITE = 14577;
    public static final int EDENSE_CLONE_CHANGELOG_OFF = 14622;
    public static final int EDENSE_CLONE_CREATE = 14579;
    public static final int EDENSE_CLONE_DECOMP_ACTIVE = 14902;
    public static final int EDENSE_CLONE_DEL_INFO = 14593;
    public static final int EDENSE_CLONE_DEST_OUTOF_RANGE = 14586;
    public static final int EDENSE_CLONE_DIFF_VOLUME = 14560;
    public static final int EDENSE_CLONE_DIR_FH = 14625;
    public static final int EDENSE_CLONE_DST_VFACCESS = 14639;
    public static final int EDENSE_CLONE_EXIST = 14570;
    public static final int EDENSE_CLONE_EXISTING_OP = 14621;
    public static final int EDENSE_CLONE_FH = 14578;
    public static final int EDENSE_CLONE_FILE_FOLD_INPROG = 14618;
    public static final int EDENSE_CLONE_GET_SNAPID = 14599;
    public static final int EDENSE_CLONE_INVALID_CLONE = 14597;
    public static final int EDENSE_CLONE_INVALID_DIR = 14612;
    public static final int EDENSE_CLONE_INVALID_ID = 14615;
    public static final int EDENSE_CLONE_INVALID_RANGE = 14588;
    public static final int EDENSE_CLONE_INVALID_SOURCE = 14596;
    public static final int EDENSE_CLONE_INVALID_UUID = 14620;
    public static final int EDENSE_CLONE_IN_PROG = 14563;
    public static final int EDENSE_CLONE_LARGE_INFO = 14614;
    public static final int EDENSE_CLONE_LICENSE_EXPIRED = 14617;
    public static final int EDENSE_CLONE_MAX_OPS_FILER = 14626;
    public static final int EDENSE_CLONE_MAX_OPS_VFILER = 14637;
    public static final int EDENSE_CLONE_MAX_OPS_VOL = 14611;
    public static final int EDENSE_CLONE_METAFILE = 14571;
    public static final int EDENSE_CLONE_METAFILE_ATTR = 14574;
    public static final int EDENSE_CLONE_METAFILE_FH = 14572;
    public static final int EDENSE_CLONE_METAFILE_READ = 14575;
    public static final int EDENSE_CLONE_METAFILE_VER_MISMATCH = 14627;
    public static final int EDENSE_CLONE_METAFILE_WRITE = 14573;
    public static final int EDENSE_CLONE_NOT_FAILED = 14592;
    public static final int EDENSE_CLONE_NOT_LICENSED = 14616;
    public static final int EDENSE_CLONE_NOT_QTREE_ROOT = 14613;
    public static final int EDENSE_CLONE_NOT_RUNNING = 14590;
    public static final int EDENSE_CLONE_NOT_SUPP = 14582;
    public static final int EDENSE_CLONE_NO_ARGS = 14559;
    public static final int EDENSE_CLONE_NO_OP = 14591;
    public static final int EDENSE_CLONE_NO_SLOT = 14558;
    /**
     * EDENSE_CLONE_SRC_OUTOF_RANGE (14585), DEST_OUTOF_RANGE (14586), this one (14587) and
     * INVALID_RANGE (14588) are consecutive. The ESIS_CLONE_CLONE_ names with the same endings sit
     * at no fixed distance: OVERLAP_RANGE goes from 14587 to 14945 (+358) but INVALID_SOURCE goes
     * from 14596 to 14947 (+351), so no single offset converts between the two families.
     */
    public static final int EDENSE_CLONE_OVERLAP_RANGE = 14587;
    public static final int EDENSE_CLONE_PENDING_SNAP = 14594;
    public static final int EDENSE_CLONE_PROC = 14583;
    public static final int EDENSE_CLONE_RUNNING_OP = 14589;
    public static final int EDENSE_CLONE_SAME_FILE = 14561;
    public static final int EDENSE_CLONE_SETATTR = 14580;
    public static final int EDENSE_CLONE_SFILE_ATTR = 14568;
    public static final int EDENSE_CLONE_SFILE_NONEXIST = 14556;
    public static final int EDENSE_CLONE_SFILE_READ = 14576;
    public static final int EDENSE_CLONE_SFSR_INPROG = 14529;
    public static final int EDENSE_CLONE_SMALL_DATA = 14600;
    public static final int EDENSE_CLONE_SNAPNAME = 14564;
    public static final int EDENSE_CLONE_SNAPPATH = 14565;
    public static final int EDENSE_CLONE_SNAP_ATTR = 14567;
    public static final int EDENSE_CLONE_SNAP_DEL = 14598;
    public static final int EDENSE_CLONE_SNAP_FH = 14566;
    public static final int EDENSE_CLONE_SOURCE_FH = 14581;
    public static final int EDENSE_CLONE_SPLITTING = 14554;
    public static final int EDENSE_CLONE_SPLIT_MAP = 14595;
    public static final int EDENSE_CLONE_SRC_OUTOF_RANGE = 14585;
    public static final int EDENSE_CLONE_SRC_VFACCESS = 14638;
    public static final int EDENSE_CLONE_STOPPED = 14555;
    public static final int EDENSE_CLONE_SUB_COMPRESSION = 14901;
    public static final int EDENSE_CLONE_TYPE_SUPP = 14584;
    public static final int EDENSE_CLONE_VFILER_NOT_RUNNING = 14640;
    public static final int EDENSE_CLONE_VOL_REVERTING = 14562;
    public static final int EDENSE_CLONE_WORM_VOL = 14619;
    public static final int EDENSE_COMPRESSION_NOT_DISABLED = 15874;
    public static final int EDENSE_COMP_SCAN_ACTIVE = 14900;
    public static final int EDENSE_CONCURRENT_LIMIT = 15875;
    public static final int EDENSE_DEDUPE_NOT_DISABLED = 15873;
    public static final int EDENSE_DONOR_RANGE = 14550;
    public static final int EDENSE_DONOR_TOO_SMALL = 14545;
    public static final int EDENSE_FAILOVER = 14549;
    public static final int EDENSE_IRON_RUNNING = 14528;
    public static final int EDENSE_NLCSR_INPROG = 14530;
    public static final int EDENSE_NON_SUPPORTED_PLATFORM = 14623;
    public static final int EDENSE_NO_SPACE = 14547;
    public static final int EDENSE_QUOTA_CHECK = 14552;
    public static final int EDENSE_RECIPIENT_TOO_SMALL = 14546;
    public static final int EDENSE_RECPT_RANGE = 14551;
    public static final int EDENSE_REVERTING = 14527;
    public static final int EDENSE_SHUTDOWN = 14548;
    public static final int EDENSE_SNAPSHOT_CREATE = 14537;
    public static final int EDENSE_SNAPSHOT_DELETE = 14538;
    public static final int EDENSE_SNAPSHOT_NONEXIST = 14539;
    public static final int EDENSE_STALE_CLONE_DIR_INODE = 14624;
    public static final int EDENSE_STALE_DBUF = 14542;
    public static final int EDENSE_STALE_DINODE = 14540;
    public static final int EDENSE_STALE_RBUF = 14543;
    public static final int EDENSE_STALE_RINODE = 14541;
    public static final int EDENSE_UNKNOWN = 14628;
    public static final int EDENSE_UNSUPPORTED_VOLTYPE = 14553;
    /**
     * The ten EDENSE_VDISK_ names hold exactly 14601 to 14610, bounded by EDENSE_CLONE_SMALL_DATA
     * (14600) and EDENSE_CLONE_MAX_OPS_VOL (14611), so 14601 <= code <= 14610 selects only them.
     */
    public static final int EDENSE_VDISK_DST_INVALID_BLOCK_RANGE = 14609;
    public static final int EDENSE_VDISK_INTERNAL_ERROR = 14604;
    public static final int EDENSE_VDISK_INVALID_FH = 14605;
    public static final int EDENSE_VDISK_INVALID_NAME = 14601;
    public static final int EDENSE_VDISK_LBA_OFFSET_MISALIGNED = 14607;
    public static final int EDENSE_VDISK_NOT_IN_QTREE_ROOT = 14602;
    public static final int EDENSE_VDISK_NO_SUCH_VDISK = 14606;
    public static final int EDENSE_VDISK_SRC_INVALID_BLOCK_RANGE = 14608;
    public static final int EDENSE_VDISK_SRC_LUN_CLONE = 14610;
    public static final int EDENSE_VDISK_VOL_SPARSE_WO_SCSI = 14603;
    /**
     * 14641 is the highest EDENSE_ value below 14900; EDENSE_CLONE_SRC_VFACCESS, DST_VFACCESS and
     * VFILER_NOT_RUNNING take the three values beneath it, 14638 to 14640.
     */
    public static final int EDENSE_VFILER_CUTOVER = 14641;
    public static final int EDENSE_VOL_COMPRESSED = 15853;
    /**
     * The first five EDENSE_VOL_ names line up with ESIS_CLONE_VOL_ names 394 higher: NONEXIST
     * 14531 to 14925, OFFLINE 14532 to 14926, NOTSUP 14533 to 14927, RDONLY 14534 to 14928,
     * TRANSITING 14535 to 14929. EDENSE_VOL_RESTRICTED (14536) breaks the pattern, since 14930 is
     * ESIS_CLONE_STALE_INODE.
     */
    public static final int EDENSE_VOL_NONEXIST = 14531;
    public static final int EDENSE_VOL_NOTSUP = 14533;
    public static final int EDENSE_VOL_NOT_TRANSITIONED = 15884;
    public static final int EDENSE_VOL_OFFLINE = 14532;
    public static final int EDENSE_VOL_RDONLY = 14534;
    public static final int EDENSE_VOL_RESTRICTED = 14536;
    public static final int EDENSE_VOL_TRANSITING = 14535;
    /**
     * EDEST_ISNOT_LOCAL_VOLUME (17101) is one above ESOURCE_ISNOT_LOCAL_VOLUME (17100);
     * EDEST_IS_EXISTING_SOURCE_VOLUME (17112) and EDEST_IS_EXISTING_DEST_VOLUME (17113) come
     * later, while ESOURCE_IS_EXISTING_DEST_VOLUME holds 17106.
     */
    public static final int EDEST_ISNOT_LOCAL_VOLUME = 17101;
    public static final int EDEST_IS_EXISTING_DEST_VOLUME = 17113;
    public static final int EDEST_IS_EXISTING_SOURCE_VOLUME = 17112;
    public static final int EDEST_IS_LS_VOLUME = 17142;
    public static final int EDEST_IS_VOLUME_CLONE = 17162;
    public static final int EDEST_LS_VOLUME_CURRENT = 17132;
    public static final int EDEST_VOLUME_OFFLINE = 17133;
    /**
     * EDEST_VOL_LOCKED (18020) and ESRC_VOL_LOCKED (18021) open the run 18020 to 18026, the
     * highest values in this interface, which also holds EVOLUME_FS_SIZE_FIXED,
     * ESNAPMIRRORVMALIGNNOTSUPPORTED, EVOLUME_IRON_NON_LOCAL_STATUS,
     * EVOLUME_UNSUPPORTED_OPTION_VMALIGN and EVOLUME_64BIT_UPGRADE_VVOL_ENOSPC_OVERWRITE.
     */
    public static final int EDEST_VOL_LOCKED = 18020;
    public static final int EDISKASSIGNFAIL = 16016;
    public static final int EDISKFAILED = 17156;
    public static final int EDISKINRAIDZEROVOL = 13153;
    /**
     * EDISKISSPARE (13154) and EDISKNOTSPARE (13510) are far apart, so checking either spare state
     * needs its own value. The run 13150 to 13155 around this code holds EDISKNOTFOUND,
     * ESWAPINPROGRESS, ENOTDISKOWNER, EDISKINRAIDZEROVOL, this one and EVOLUMEPLEXINVALID.
     */
    public static final int EDISKISSPARE = 13154;
    public static final int EDISKNOTFOUND = 13150;
    public static final int EDISKNOTSPARE = 13510;
    public static final int EDISKTOOSMALL = 13511;
    /**
     * EDISKTYPEWRONGFORSNAPLOCK, EDISKTYPEWRONGFORVOL and EDISK_TYPE_MISMATCH are 14700 to 14702;
     * the other EDISK names lie at 13150, 13153, 13154, 13510, 13511, 16016 and 17156.
     */
    public static final int EDISKTYPEWRONGFORSNAPLOCK = 14700;
    public static final int EDISKTYPEWRONGFORVOL = 14701;
    public static final int EDISK_TYPE_MISMATCH = 14702;
    public static final int EDNSNOTENABLED = 13165;
    public static final int EDSIDPARSEERROR = 13623;
    public static final int EDUPLICATEDSID = 13026;
    public static final int EEMPTY_VOLUMES = 17125;
    /**
     * The EEMS_INVOKE_ names use 13301, 13303 and the unbroken run 13310 to 13319; 13300, 13302
     * and 13304 to 13309 are held by no constant.
     */
    public static final int EEMS_INVOKE_BAD_PARAM = 13303;
    public static final int EEMS_INVOKE_FAILED = 13301;
    public static final int EEMS_INVOKE_ID_BAD = 13310;
    public static final int EEMS_INVOKE_NVRAM_TOO_BIG = 13318;
    public static final int EEMS_INVOKE_PARAMS_INSUFFICIENT = 13314;
    public static final int EEMS_INVOKE_QUEUE_FULL = 13319;
    public static final int EEMS_INVOKE_SEVERITY_INVALID = 13312;
    public static final int EEMS_INVOKE_SEVERITY_NOT_VARIABLE = 13313;
    public static final int EEMS_INVOKE_SEVERITY_REQUIRED = 13311;
    public static final int EEMS_INVOKE_SUPRESS_DUP = 13316;
    public static final int EEMS_INVOKE_SUPRESS_TIMER = 13317;
    public static final int EEMS_INVOKE_VERSION_INVALID = 13315;
    /**
     * 13211 to 13222 are gapless: EINVALIDHOST, EINVALIDOWNERID, EINVALIDOWNER, EINVALIDPASSWORD,
     * this one at 13215, the four inode codes at 13216 to 13219, EPARENTINFONOTLOADED,
     * EI2PNOTENABLED and EVV_COMMON.
     */
    public static final int EEXPORTSINCOMPATIBLE = 13215;
    /**
     * EFAILOVER (17141), EAGGRFAILINGOVER (14422), EDENSE_FAILOVER (14549) and ESIS_CLONE_FAILOVER
     * (14934) are four distinct values, so a test for this one matches none of the others.
     */
    public static final int EFAILOVER = 17141;
    /**
     * EFCMON_GENERATION (16019) and EFCMON_INVALID_CONFIG (16020) sit in a gapless run from
     * EDISKASSIGNFAIL (16016) to E_OP_UNSUPPORTED_NO_SPACE_ON_DESTINATION_AGGR (16026).
     */
    public static final int EFCMON_GENERATION = 16019;
    public static final int EFCMON_INVALID_CONFIG = 16020;
    /**
     * The EFIJI names hold 14401 to 14404, but name order lists them as 14401, 14402, 14404,
     * 14403.
     */
    public static final int EFIJIINVALID = 14401;
    public static final int EFIJIINVALIDEXPR = 14402;
    public static final int EFIJIMAXFILTERS = 14404;
    public static final int EFIJINOFILTER = 14403;
    public static final int EFILEEXISTS = 14003;
    public static final int EFILER_NOT_HEALTHY = 14007;
    /**
     * EHALTING (13923), EHALTNOTAKEOVER (13918) and ENOTHALTED (13950) all fall within 13900 to
     * 13954, the span from ETOERRMIN to ETOERRMAX.
     */
    public static final int EHALTING = 13923;
    public static final int EHALTNOTAKEOVER = 13918;
    public static final int EHOSTNOTFOUND = 13166;
    public static final int EI2PNOTENABLED = 13221;
    /**
     * The EINCRCOPY names fill 13604 to 13628 without a gap, but the run also holds
     * EDSIDPARSEERROR at 13623, so a range test 13604..13628 takes that code in as well; 13627 and
     * 13628 are shared with EVOLMOVE_ names.
     */
    public static final int EINCRCOPYAGAIN = 13618;
    public static final int EINCRCOPYDUPLICATESESSION = 13611;
    public static final int EINCRCOPYFAILED = 13604;
    public static final int EINCRCOPYINVALIDINPUT = 13609;
    public static final int EINCRCOPYINVALIDOP = 13607;
    public static final int EINCRCOPYINVALIDOPTYPE = 13610;
    public static final int EINCRCOPYINVALIDUUID = 13606;
    public static final int EINCRCOPYNOMEM = 13608;
    public static final int EINCRCOPYNOSTREAMESTABLISHED = 13617;
    public static final int EINCRCOPYNOTSUPPORT = 13612;
    public static final int EINCRCOPYOPNOTFOUND = 13605;
    public static final int EINCRCOPYSNAPCREATIONFAIL = 13615;
    public static final int EINCRCOPYSNAPSHOTEXIST = 13616;
    public static final int EINCRCOPYVOLNOTFOUND = 13614;
    public static final int EINCRCOPYVOLOFFLINE = 13613;
    public static final int EINCRCOPY_CSM_CALL_FAIL = 13619;
    public static final int EINCRCOPY_CSM_CANT_GET_SESSION = 13621;
    public static final int EINCRCOPY_CSM_CANT_REGISTER_SENDCB = 13622;
    public static final int EINCRCOPY_CSM_SEND_FAIL = 13620;
    /**
     * 13627 is also the value of EVOLMOVE_NDMP_DUMPS_RUNNING; an int equal to it matches both
     * names, and only one of the two may appear as a case label in one switch.
     */
    public static final int EINCRCOPY_DUMPS_RUNNING = 13627;
    public static final int EINCRCOPY_SET_INCORE_QUIESCE_VOL_FAIL = 13624;
    public static final int EINCRCOPY_SET_ONDISK_QUIESCE_VOL_FAIL = 13626;
    public static final int EINCRCOPY_UNSET_INCORE_QUIESCE_VOL_FAIL = 13625;
    public static final int EINELIGIBLEINODE = 13219;
    public static final int EINODENUMBERTOOLARGE = 13217;
    public static final int EINODENUMBERTOOSMALL = 13216;
    /**
     * 13953 is one below ETOERRMAX (13954); with EREVERTINPROGRESS at 13951 and ESERVICEENABLED at
     * 13952 it fills the top of that span.
     */
    public static final int EINTAKEOVER = 13953;
    /**
     * EINTERCONNECTERROR (13911) and EINTERCONNECTRESET (13948) are not adjacent, though both lie
     * within ETOERRMIN to ETOERRMAX.
     */
    public static final int EINTERCONNECTERROR = 13911;
    public static final int EINTERCONNECTRESET = 13948;
    /**
     * 14629 to 14636 form a gapless run of EROUTEEXISTS, EINVALIDROUTE, EROUTENOTFOUND,
     * EVLANEXISTS, EINVALIDTAG, this one, EIPSPACEEXISTS and EIPSPACEDOESNOTEXIST, lodged between
     * EDENSE_ values.
     */
    public static final int EINTERFACENOTFOUND = 14634;
    public static final int EINVALIDACCESS = 16035;
    public static final int EINVALIDAPPLICATION = 16032;
    public static final int EINVALIDCMDDIRNAME = 16041;
    public static final int EINVALIDDSID = 13027;
    public static final int EINVALIDHOST = 13211;
    public static final int EINVALIDINODE = 13218;
    public static final int EINVALIDMSID = 13028;
    public static final int EINVALIDOUTPUTERROR = 14514;
    public static final int EINVALIDOWNER = 13213;
    public static final int EINVALIDOWNERID = 13212;
    public static final int EINVALIDPASSWORD = 13214;
    /**
     * EINVALIDPATH (14920) sits just below the EVSERVER names at 14922 to 14924, with 14921 held
     * by no constant; EONTAPI_EBADPATH (100) and EREALLOCATE_BADPATH (13502) are separate values.
     */
    public static final int EINVALIDPATH = 14920;
    public static final int EINVALIDQUERY = 16042;
    /**
     * The EINVALID names spread from EINVALIDDSID at 13027 to EINVALIDTARGET at 16505 across many
     * bands, so the shared prefix implies no range.
     */
    public static final int EINVALIDRESERVATION = 14000;
    public static final int EINVALIDROLENAME = 16040;
    public static final int EINVALIDROUTE = 14630;
    public static final int EINVALIDSTATE = 13514;
    public static final int EINVALIDTAG = 14633;
    public static final int EINVALIDTARGET = 16505;
    public static final int EINVALIDTIMEZONE = 14519;
    public static final int EINVALIDUSERNAME = 16030;
    public static final int EINVALID_HA_POLICY = 15678;
    public static final int EINVENTORYMISMATCH = 17002;
    /**
     * EIPSPACEDOESNOTEXIST (14636) and EIPSPACENOTFOUND (13073) are different values, so comparing
     * with one does not match the other.
     */
    public static final int EIPSPACEDOESNOTEXIST = 14636;
    public static final int EIPSPACEEXISTS = 14635;
    public static final int EIPSPACENOTFOUND = 13073;
    /**
     * The eleven EIRON_ names from EIRON_STREAM_DIR_UPGRADE (15650) to EIRON_STOP_IN_PROGRESS
     * (15660) fill that span alone, but EIRON_NOT_OPTCOMMIT sits at 15851, next to
     * EVOL_NOT_IRON_RESTRICTED (15850), so 15650..15660 misses it.
     */
    public static final int EIRON_NOT_OPTCOMMIT = 15851;
    public static final int EIRON_NOT_RUNNING = 15652;
    public static final int EIRON_OC_DISALLOWED = 15653;
    public static final int EIRON_PREV_CP_DISALLOWED = 15654;
    public static final int EIRON_QTREE_READONLY = 15655;
    public static final int EIRON_ROOT_AGGR_DISALLOWED = 15656;
    public static final int EIRON_SCANS_DISALLOWED = 15657;
    public static final int EIRON_SPARSE_VOL_NOT_ONLINE = 15658;
    public static final int EIRON_STARTING = 15659;
    public static final int EIRON_STOP_IN_PROGRESS = 15660;
    public static final int EIRON_STREAM_DIR_UPGRADE = 15650;
    public static final int EIRON_UPGRADE_DISALLOWED = 15651;
    public static final int EISCSISECINITNOTFOUNDERROR = 13112;
    public static final int EISCSISECINVALIDAUTHTYPE = 13109;
    /**
     * EJUNCTIONEXISTS (14004) and EJUNCTIONDOESNOTEXIST (14005) sit in the 14000 block, while
     * EJUNCTION_CREATE_FAILED (14715) and EJUNCTION_DELETE_FAILED (14718) interleave with the
     * mount codes EVOL_ALREADY_MOUNTED (14713), EVOL_MOUNT_FAILED (14714), EVOL_NOT_MOUNTED
     * (14716) and EVOL_UNMOUNT_FAILED (14717).
     */
    public static final int EJUNCTIONDOESNOTEXIST = 14005;
    public static final int EJUNCTIONEXISTS = 14004;
    public static final int EJUNCTION_CREATE_FAILED = 14715;
    public static final int EJUNCTION_DELETE_FAILED = 14718;
    public static final int ELDAPSVRNOTFOUND = 13167;
    /**
     * ELOCALREVERT (13915), EPARTNERREVERT (13914) and EREVERTINPROGRESS (13951) lie within
     * ETOERRMIN to ETOERRMAX, but EOP_DISALLOWED_DURING_REVERT is 13956, two above ETOERRMAX, so a
     * test 13900 <= code <= 13954 excludes it.
     */
    public static final int ELOCALREVERT = 13915;
    public static final int ELOGROTATIONACTIVE = 14499;
    public static final int ELOOPUNAVAILABLE = 14425;
    public static final int ELOWMEMORY = 13922;
    public static final int ELS_SET_DEST_VOLUMES_NOT_CURRENT = 17134;
    public static final int ELS_SET_ISNOT_INITIALIZED = 17135;
    public static final int ELUNQUIESCING = 16506;
    /**
     * EMBOXDEGRADED, EMBOXUNKNOWN and EMBOXVERSIONMISMATCH hold 13904 to 13906, while
     * EMBOXUNCERTAIN sits apart at 13924.
     */
    public static final int EMBOXDEGRADED = 13904;
    public static final int EMBOXUNCERTAIN = 13924;
    public static final int EMBOXUNKNOWN = 13905;
    public static final int EMBOXVERSIONMISMATCH = 13906;
    public static final int EMCS_NOT_ALLOWED_WITH_LUNS = 15718;
    public static final int EMULTIPLEOPTSFOUND = 15855;
    public static final int EMULTIPLEVOLSFOUND = 15701;
    /**
     * EMUSTBEINMAINTMODE (14002) and ENOTINMAINTMODE (13017) are far apart.
     */
    public static final int EMUSTBEINMAINTMODE = 14002;
    public static final int ENFS_CLIENT_STATS_NOT_ENABLED = 14424;
    public static final int ENOACTIVECLIENTS = 13163;
    public static final int ENOADAPTERPARTNER = 13126;
    public static final int ENOAGGRS = 13927;
    public static final int ENOAUTOTAKEOVER = 13925;
    public static final int ENOCHECK_IN_PROGRESS = 17139;
    public static final int ENODENOTFOUND = 15697;
    public static final int ENOFMMDEVICES = 16017;
    public static final int ENOPARTNERINVENTORY = 13937;
    public static final int ENOSNAPSHOT_COPY = 17123;
    public static final int ENOTCLUSTERED = 13128;
    public static final int ENOTDISKOWNER = 13152;
    public static final int ENOTHALTED = 13950;
    /**
     * 13945 to 13953 run without a gap, from ENOTHINGTOTAKEOVER through ESENDHOMEINPROGRESS,
     * ENVRAMDOWN, EINTERCONNECTRESET, EBADOPTIONS, ENOTHALTED, EREVERTINPROGRESS and
     * ESERVICEENABLED to EINTAKEOVER; 13939 to 13944 are held by no constant.
     */
    public static final int ENOTHINGTOTAKEOVER = 13945;
    public static final int ENOTIMEZONESET = 14517;
    public static final int ENOTIMEZONEVERSION = 14518;
    public static final int ENOTINMAINTMODE = 13017;
    public static final int ENOTINREADONLYMODE = 13018;
    /**
     * ENOTRANSFER_IN_PROGRESS (17130) and ETRANSFER_IN_PROGRESS (17137) are seven apart, so
     * neither is the other plus or minus one.
     */
    public static final int ENOTRANSFER_IN_PROGRESS = 17130;
    public static final int ENOTSTARTED = 13014;
    public static final int ENOTWHILEWAITINGFORGIVEBACK = 13016;
    /**
     * ENOT_A_AZCS_DISK (15716) and ENO_AZCS_DISKS (15717) are adjacent, between
     * EOP_DISALLOWED_ON_SSD_AGGR (15715) and EMCS_NOT_ALLOWED_WITH_LUNS (15718).
     */
    public static final int ENOT_A_AZCS_DISK = 15716;
    public static final int ENOT_HOMED_TO_PARTNER = 15878;
    public static final int ENOT_SFO_HA_POLICY = 15879;
    public static final int ENOVIRTUALADAPTERS = 13127;
    public static final int ENO_AZCS_DISKS = 15717;
    /**
     * The ENPM names hold 13600 to 13603, but name order lists them as 13603, 13600, 13602, 13601.
     */
    public static final int ENPMERXMETA = 13603;
    public static final int ENPMINVPLOC = 13600;
    public static final int ENPMNOMETA = 13602;
    public static final int ENPMNOPKG = 13601;
    public static final int ENVRAMDOWN = 13947;
    public static final int ENVRAMSIZEMISMATCH = 13909;
    /**
     * Most EONTAPI_ values lie from 1 to 160, with no EONTAPI_ name between 86 and 98;
     * EONTAPI_EADMINOPQUIESCED is 198, EONTAPI_EWRONGSTRIPE 288, and seven more sit in the
     * thousands. A test such as code < 300 would therefore miss EONTAPI_VOLTRANS_JOBNOTFOUND
     * (15870) and take in ESWAPFILENOSPACE (161).
     */
    public static final int EONTAPI_E2BIG = 7;
    public static final int EONTAPI_EACCES = 13;
    public static final int EONTAPI_EADDRINUSE = 48;
    public static final int EONTAPI_EADDRNOTAVAIL = 49;
    /**
     * 198 lies above ESWAPFILENOSPACE (161) and below EONTAPI_EWRONGSTRIPE (288), outside the 1 to
     * 160 run.
     */
    public static final int EONTAPI_EADMINOPQUIESCED = 198;
    public static final int EONTAPI_EAFNOSUPPORT = 47;
    public static final int EONTAPI_EAGAIN = 35;
    public static final int EONTAPI_EALREADY = 37;
    public static final int EONTAPI_EBADCHAR = 101;
    public static final int EONTAPI_EBADF = 9;
    public static final int EONTAPI_EBADOWNER = 107;
    public static final int EONTAPI_EBADPATH = 100;
    public static final int EONTAPI_EBADRMT = 109;
    public static final int EONTAPI_EBADRPC = 72;
    public static final int EONTAPI_EBADSTREAM = 82;
    public static final int EONTAPI_EBADSTREAMDIR = 83;
    public static final int EONTAPI_EBADXINODE = 105;
    public static final int EONTAPI_EBUSY = 16;
    public static final int EONTAPI_ECANNOTDELETE = 151;
    public static final int EONTAPI_ECHILD = 10;
    public static final int EONTAPI_ECOMPRESSCHECK = 143;
    public static final int EONTAPI_ECONNABORTED = 53;
    public static final int EONTAPI_ECONNREFUSED = 61;
    public static final int EONTAPI_ECONNRESET = 54;
    public static final int EONTAPI_EDEADLK = 11;
    public static final int EONTAPI_EDELPENDING = 112;
    public static final int EONTAPI_EDESTADDRREQ = 39;
    public static final int EONTAPI_EDISABLED = 122;
    public static final int EONTAPI_EDOM = 33;
    public static final int EONTAPI_EDQUOT = 69;
    public static final int EONTAPI_EEXIST = 17;
    public static final int EONTAPI_EFABRIC = 124;
    public static final int EONTAPI_EFAULT = 14;
    public static final int EONTAPI_EFBIG = 27;
    public static final int EONTAPI_EFTYPE = 79;
    public static final int EONTAPI_EGSSAPI = 126;
    public static final int EONTAPI_EHOSTDOWN = 64;
    public static final int EONTAPI_EHOSTUNREACH = 65;
    public static final int EONTAPI_EINPROGESS = 36;
    public static final int EONTAPI_EINTR = 4;
    public static final int EONTAPI_EINVAL = 22;
    public static final int EONTAPI_EIO = 5;
    public static final int EONTAPI_EISCONN = 56;
    public static final int EONTAPI_EISDIR = 21;
    public static final int EONTAPI_EISVDISK = 140;
    public static final int EONTAPI_EKNOWNBADRMT = 110;
    public static final int EONTAPI_ELOADCOMPLETE = 84;
    public static final int EONTAPI_ELOCKCANCELLED = 133;
    public static final int EONTAPI_ELOCKCONFLICT = 103;
    public static final int EONTAPI_ELOOP = 62;
    public static final int EONTAPI_EMFILE = 24;
    public static final int EONTAPI_EMLINK = 31;
    public static final int EONTAPI_EMOUNTING = 85;
    public static final int EONTAPI_EMSGNULLIFY = 142;
    public static final int EONTAPI_EMSGSIZE = 40;
    public static final int EONTAPI_EMTUTOOBIG = 80;
    public static final int EONTAPI_ENAMETOOLONG = 63;
    public static final int EONTAPI_ENETDOWN = 50;
    public static final int EONTAPI_ENETRESET = 52;
    public static final int EONTAPI_ENETUNREACH = 51;
    public static final int EONTAPI_ENFILE = 23;
    public static final int EONTAPI_ENOBUFS = 55;
    public static final int EONTAPI_ENODEV = 19;
    public static final int EONTAPI_ENOENT = 2;
    public static final int EONTAPI_ENOEXEC = 8;
    public static final int EONTAPI_ENOLCK = 77;
    public static final int EONTAPI_ENOMEM = 12;
    public static final int EONTAPI_ENOMORESNAPS = 135;
    public static final int EONTAPI_ENOPROTOOPT = 42;
    public static final int EONTAPI_ENOQTREE = 131;
    public static final int EONTAPI_ENOREG = 149;
    public static final int EONTAPI_ENOREGKEY = 150;
    public static final int EONTAPI_ENOSPC = 28;
    /**
     * EONTAPI_ENOSPC (28), EONTAPI_ENOSPCSNAP (134), this one (159), ESWAPFILENOSPACE (161) and
     * ESNAPSHOTNOSPACE (13025) are distinct values; a test against one never matches another.
     */
    public static final int EONTAPI_ENOSPCAGGR = 159;
    public static final int EONTAPI_ENOSPCSNAP = 134;
    public static final int EONTAPI_ENOSYS = 78;
    public static final int EONTAPI_ENOTBLK = 15;
    public static final int EONTAPI_ENOTCONN = 57;
    public static final int EONTAPI_ENOTCOVERED = 104;
    public static final int EONTAPI_ENOTDIR = 20;
    public static final int EONTAPI_ENOTEMPTY = 66;
    public static final int EONTAPI_ENOTFSCREENED = 139;
    public static final int EONTAPI_ENOTLOCKED = 132;
    public static final int EONTAPI_ENOTSOCK = 38;
    public static final int EONTAPI_ENOTTY = 25;
    public static final int EONTAPI_ENOTVSCANNED = 123;
    public static final int EONTAPI_ENOTXINODE = 106;
    public static final int EONTAPI_ENXIO = 6;
    public static final int EONTAPI_EOFFLINE = 81;
    public static final int EONTAPI_EOPNOTSUPP = 45;
    public static final int EONTAPI_EPARTNERREJECT = 116;
    public static final int EONTAPI_EPERM = 1;
    public static final int EONTAPI_EPERSISTENCE = 120;
    public static final int EONTAPI_EPFNOSUPPORT = 46;
    public static final int EONTAPI_EPIPE = 32;
    public static final int EONTAPI_EPROCLIM = 67;
    public static final int EONTAPI_EPROCUNAVAIL = 76;
    public static final int EONTAPI_EPROGMISMATCH = 75;
    public static final int EONTAPI_EPROGUNAVAIL = 74;
    public static final int EONTAPI_EPROTONOSUPPORT = 43;
    public static final int EONTAPI_EPROTOTYPE = 41;
    public static final int EONTAPI_EPROXYME = 128;
    public static final int EONTAPI_ERANGE = 34;
    public static final int EONTAPI_EREADONLY = 115;
    public static final int EONTAPI_ERECLAIM = 137;
    public static final int EONTAPI_ERECURSE = 136;
    public static final int EONTAPI_EREGX = 118;
    public static final int EONTAPI_EREGXBADVALUE = 119;
    public static final int EONTAPI_EREJECTED = 114;
    public static final int EONTAPI_EREMOTE = 71;
    public static final int EONTAPI_ERMTEOF = 111;
    public static final int EONTAPI_ERMTWRITELEN = 108;
    public static final int EONTAPI_EROFS = 30;
    public static final int EONTAPI_ERPCGSSSEQNUM = 127;
    public static final int EONTAPI_ERPCMSGDENIED = 73;
    public static final int EONTAPI_ERSRVCONFLICT = 129;
    public static final int EONTAPI_ERSRVNSUPPORTED = 130;
    public static final int EONTAPI_ESHARECONFLICT = 102;
    public static final int EONTAPI_ESHUTDOWN = 58;
    /**
     * EONTAPI_ESNAPDIFF_FILENAME_UNAVAILABLE (14474) and EONTAPI_ESNAPDIFF_FILETYPE_MODIFIED
     * (14476) sit next to EVOLISGRIDIRONING (14473) and
     * EVOLUME_NOT_QUIESCED_SAN_NOTIFICATION_TIMEOUT (14475), apart from the other ESNAPDIFF values
     * at 14500 to 14511.
     */
    public static final int EONTAPI_ESNAPDIFF_FILENAME_UNAVAILABLE = 14474;
    public static final int EONTAPI_ESNAPDIFF_FILETYPE_MODIFIED = 14476;
    public static final int EONTAPI_ESOCKTNOSUPPORT = 44;
    public static final int EONTAPI_ESPIPE = 29;
    public static final int EONTAPI_ESRCH = 3;
    public static final int EONTAPI_ESTALE = 70;
    public static final int EONTAPI_ESTHREAD = 121;
    public static final int EONTAPI_ESYSTEMERR = 125;
    public static final int EONTAPI_ETIMEDOUT = 60;
    public static final int EONTAPI_ETOOCOMPLEX = 117;
    public static final int EONTAPI_ETOOMANYREFS = 59;
    public static final int EONTAPI_ETRUNCATED = 113;
    public static final int EONTAPI_ETXTBSY = 26;
    public static final int EONTAPI_EUSERS = 68;
    /**
     * The five EONTAPI_EVOL names hold 144 to 148 in the order SMALL, BIG, PAIRED, NOTFLEX, STALE;
     * EONTAPI_ENOREG and EONTAPI_ENOREGKEY follow at 149 and 150.
     */
    public static final int EONTAPI_EVOLBIG = 145;
    public static final int EONTAPI_EVOLNOTFLEX = 147;
    /**
     * 160 is the top of the low EONTAPI_ run, and the next value, 161, belongs to
     * ESWAPFILENOSPACE, which carries no EONTAPI_ prefix.
     */
    public static final int EONTAPI_EVOLOPNOTSUPP = 160;
    public static final int EONTAPI_EVOLPAIRED = 146;
    public static final int EONTAPI_EVOLSMALL = 144;
    public static final int EONTAPI_EVOLSTALE = 148;
    public static final int EONTAPI_EWAFLMSGABORTED = 141;
    public static final int EONTAPI_EWFLUSH = 99;
    /**
     * The seven EONTAPI_EWORM names hold 152 to 158 without a gap, from EONTAPI_EWORMNOCLOCK (152)
     * to EONTAPI_EWORMPERIOD (158).
     */
    public static final int EONTAPI_EWORMNOCLOCK = 152;
    public static final int EONTAPI_EWORMPERIOD = 158;
    public static final int EONTAPI_EWORMSNAPLOCKED = 156;
    public static final int EONTAPI_EWORMSNAPRENAME = 157;
    public static final int EONTAPI_EWORMVOLNOTWORM = 155;
    public static final int EONTAPI_EWORMVOLSLC = 154;
    public static final int EONTAPI_EWORMVOLWORM = 153;
    /**
     * 288 is the highest EONTAPI_ value below 1000, well above the run that ends at 160.
     */
    public static final int EONTAPI_EWRONGSTRIPE = 288;
    public static final int EONTAPI_EXDEV = 18;
    public static final int EONTAPI_EZEROLENREC = 138;
    /**
     * The EONTAPI_VOLTRANS_ names use 15870 to 15872 and 16510 to 16511, bordered by
     * EVOLUME_64BIT_UPGRADE_ESTIMATE_IN_PROGRESS (15869), EDENSE_DEDUPE_NOT_DISABLED (15873),
     * EQUIESCENOTSUPPORTED (16509) and E_DIRECTORY_CHANGED (16512).
     */
    public static final int EONTAPI_VOLTRANS_GOINGHOME = 16510;
    public static final int EONTAPI_VOLTRANS_JOBNOTFOUND = 15870;
    public static final int EONTAPI_VOLTRANS_LOG_INVALIDOFFSET = 15871;
    public static final int EONTAPI_VOLTRANS_LOG_REC_NOTFOUND = 15872;
    public static final int EONTAPI_VOLTRANS_VOLNOTFOUND = 16511;
    public static final int EOPERATORDENY = 13908;
    public static final int EOPLOCKRECALLFAILED = 13955;
    public static final int EOPLOCKS_TOO_MANY_RECALLS_PENDING = 15007;
    /**
     * EOPNOTSUPPORTED (13012), EONTAPI_EOPNOTSUPP (45), EONTAPI_EVOLOPNOTSUPP (160),
     * EINCRCOPYNOTSUPPORT (13612), ESNAPMIRRORNOTSUPPORT (15666) and EQUIESCENOTSUPPORTED (16509)
     * are six different values, so a not-supported test against one covers only that one.
     */
    public static final int EOPNOTSUPPORTED = 13012;
    public static final int EOP_64BIT_UPGRADE_SCANNER_DISABLED = 15912;
    public static final int EOP_CLUSTER_ATTR_DISALLOWED = 15684;
    /**
     * The EOP_DISALLOWED_ names at 13928 to 13936 cover GIVEBACK, BRINGING_OFFLINE,
     * BRINGING_ONLINE, DESTROY, FENCED, FROZEN, OLDLABELS and NEEDED_LAZY_SPCRSRV, with 13935 held
     * by no constant.
     */
    public static final int EOP_DISALLOWED_BRINGING_OFFLINE = 13929;
    public static final int EOP_DISALLOWED_BRINGING_ONLINE = 13930;
    public static final int EOP_DISALLOWED_DURING_DESTROY = 13931;
    public static final int EOP_DISALLOWED_DURING_GIVEBACK = 13928;
    public static final int EOP_DISALLOWED_DURING_REVERT = 13956;
    public static final int EOP_DISALLOWED_ON_7MODE_VOL = 15898;
    public static final int EOP_DISALLOWED_ON_AGGR_WITH_SPARSE_VOL = 16514;
    /**
     * 15892 to 15899 are all EOP_DISALLOWED_ names, from BUSY_MIRROR (15892) to
     * VOL_ALREADY_ON_AGGR (15899), bordered by ESNAPMIRRORCHECKERDIFFSNAPSHOTS (15891) and
     * ESNAPMIRRORUNDELETEDSNAPSHOTONDEST (15900).
     */
    public static final int EOP_DISALLOWED_ON_BACKUP_ACTIVE_VOL = 15895;
    public static final int EOP_DISALLOWED_ON_BUSY_MIRROR = 15892;
    public static final int EOP_DISALLOWED_ON_CFO_AGGR = 15695;
    public static final int EOP_DISALLOWED_ON_CLONE_PARENT = 15894;
    public static final int EOP_DISALLOWED_ON_COMPRESSED_VOL = 15897;
    public static final int EOP_DISALLOWED_ON_LOADSHARING_VOL = 15893;
    public static final int EOP_DISALLOWED_ON_NOT_HOME_AGGR = 15674;
    public static final int EOP_DISALLOWED_ON_SFO_AGGR = 15696;
    public static final int EOP_DISALLOWED_ON_STRIPED_VOL = 15896;
    public static final int EOP_DISALLOWED_ON_TRAD = 15863;
    public static final int EOP_DISALLOWED_ON_VOL_ALREADY_ON_AGGR = 15899;
    public static final int EOP_DISALLOWED_VOLUME_FENCED = 13932;
    public static final int EOP_DISALLOWED_VOLUME_FROZEN = 13933;
    public static final int EOP_DISALLOWED_VOLUME_NEEDED_LAZY_SPCRSRV = 13936;
    public static final int EOP_DISALLOWED_VOLUME_OLDLABELS = 13934;
    /**
     * The two EOP_ERR_MODE_MISMATCH names (15682, 15683) and EOP_CLUSTER_ATTR_DISALLOWED (15684)
     * follow EVOLUME_OP_NOT_SUPPORTED_BY_OWNER (15681) directly.
     */
    public static final int EOP_ERR_MODE_MISMATCH_OBJ_ORIGINALLY_CLUSTERED = 15682;
    public static final int EOP_ERR_MODE_MISMATCH_OBJ_ORIGINALLY_UNCLUSTERED = 15683;
    public static final int EPARENTINFONOTLOADED = 13220;
    public static final int EPARENTNOTONLINE = 17003;
    /**
     * The EPARTNER names sit at 13907, 13912, 13914, 13916, 13926 and 13938, all within ETOERRMIN
     * to ETOERRMAX, except EPARTNERDISKONLY at 16515.
     */
    public static final int EPARTNERBOOTING = 13912;
    public static final int EPARTNERDISABLEDTO = 13907;
    public static final int EPARTNERDISKONLY = 16515;
    public static final int EPARTNERMISSINGDISKS = 13938;
    public static final int EPARTNERNOTWAITING = 13926;
    public static final int EPARTNERREVERT = 13914;
    public static final int EPARTNERTRYINGTAKEOVER = 13916;
    /**
     * The EQTREE names use three bands: 13080 to 13082, 15002 to 15003 and 15669 to 15671.
     */
    public static final int EQTREEEXISTS = 13080;
    public static final int EQTREEMAX = 13082;
    public static final int EQTREENOTOWNER = 13081;
    public static final int EQTREE_DOES_NOT_EXIST = 15669;
    public static final int EQTREE_HAS_FILES = 15671;
    public static final int EQTREE_HAS_SHARES = 15670;
    public static final int EQTREE_OPLOCK_GET_FAILED = 15003;
    public static final int EQTREE_SECURITY_GET_FAILED = 15002;
    public static final int EQUIESCEFAILED = 16508;
    public static final int EQUIESCENOTSUPPORTED = 16509;
    /**
     * EQUOTAPARSEERROR, EQUOTAINVALID, EQUOTAEXISTS, EQUOTADOESNOTEXIST and EQUOTADIRECTIVE fill
     * 13050 to 13054 in that order.
     */
    public static final int EQUOTADIRECTIVE = 13054;
    public static final int EQUOTADOESNOTEXIST = 13053;
    public static final int EQUOTAEXISTS = 13052;
    public static final int EQUOTAINVALID = 13051;
    public static final int EQUOTAPARSEERROR = 13050;
    public static final int EQUOTAS_NO_VALID_RULES = 14958;
    public static final int EQUOTAS_OFF = 15673;
    public static final int EQUOTAS_ON = 15672;
    public static final int EQUOTAS_OPERATION_MISMATCH = 15680;
    public static final int EQUOTA_CONTROL_METAFILE_OPEN = 15009;
    public static final int EQUOTA_POLICY_NOT_FOUND = 14959;
    public static final int ERAIDGROUPDEGRADED = 13512;
    /**
     * The fifteen ERDB_HA_ names fill 14300 to 14314 with no gap and no other constant among them,
     * so 14300 <= code <= 14314 selects exactly these.
     */
    public static final int ERDB_HA_CANNOT_EXIT_CONFIG = 14306;
    public static final int ERDB_HA_CONFIGURED = 14302;
    public static final int ERDB_HA_CONFIG_UUID_MISMATCH = 14305;
    public static final int ERDB_HA_FAILURE = 14311;
    public static final int ERDB_HA_ID_MISMATCH = 14301;
    public static final int ERDB_HA_ILLEGAL_SLOT_CONTENT = 14312;
    public static final int ERDB_HA_INVALID_INPUT = 14310;
    public static final int ERDB_HA_INVALID_SLOT = 14308;
    public static final int ERDB_HA_IO_ERROR = 14307;
    public static final int ERDB_HA_NOT_CONFIGURED = 14304;
    public static final int ERDB_HA_OLD_COOKIE = 14309;
    public static final int ERDB_HA_PARTIALLY_CONFIGURED = 14303;
    public static final int ERDB_HA_QUIESCENT_PERIOD = 14314;
    public static final int ERDB_HA_SF_NOT_INITIALIZED = 14300;
    public static final int ERDB_HA_SLOT_UUID_MISMATCH = 14313;
    /**
     * The nine EREALLOCATE_ names fill 13501 to 13509 without a gap, from EREALLOCATE_EXISTS to
     * EREALLOCATE_SNAPSHOT, and EDISKNOTSPARE follows at 13510.
     */
    public static final int EREALLOCATE_BADPATH = 13502;
    public static final int EREALLOCATE_BADSCHED = 13507;
    public static final int EREALLOCATE_BADVOL = 13505;
    public static final int EREALLOCATE_EXISTS = 13501;
    public static final int EREALLOCATE_NOMEM = 13503;
    public static final int EREALLOCATE_NOSCAN = 13504;
    public static final int EREALLOCATE_OFF = 13508;
    public static final int EREALLOCATE_READONLY = 13506;
    public static final int EREALLOCATE_SNAPSHOT = 13509;
    /**
     * 15700 to 15719 run without a gap through mixed prefixes: ESCHEDNOTFOUND, EMULTIPLEVOLSFOUND,
     * the two EVERSION_ names, this one at 15704, the EVOL_MANIFEST_ codes and onward into the
     * EAGGR_ values from 15710.
     */
    public static final int ERESOURCEINUSE = 15704;
    public static final int ERESUMEFAILED = 16507;
    public static final int EREVERTINPROGRESS = 13951;
    public static final int EROLECONFIGNOTFOUND = 16033;
    public static final int EROLENOTFOUND = 16031;
    public static final int EROOTVOL_NOT_FULLY_GUARANTEED = 15908;
    public static final int EROUTEEXISTS = 14629;
    public static final int EROUTENOTFOUND = 14631;
    /**
     * ERSHSESSIONERROR (14525) and ERSHKILLERROR (14526) sit directly below EDENSE_REVERTING
     * (14527), the lowest EDENSE_ value.
     */
    public static final int ERSHKILLERROR = 14526;
    public static final int ERSHSESSIONERROR = 14525;
    /**
     * 13210 is also ECIFSSHARINGVIOLATION; a code equal to 13210 matches both names and the value
     * cannot tell which one applies.
     */
    public static final int ESANOWNNOTENABLED = 13210;
    public static final int ESAVECOREDISK = 13513;
    /**
     * ESCHEDNOTFOUND (15700) and ESCHEDULE_DOESNT_EXIST (17126) are different values.
     */
    public static final int ESCHEDNOTFOUND = 15700;
    public static final int ESCHEDULE_DOESNT_EXIST = 17126;
    public static final int ESENDHOMEINPROGRESS = 13946;
    public static final int ESERVICEENABLED = 13952;
    /**
     * ESERVICENOTINITIALIZED, ESERVICENOTLICENSED and ESERVICENOTENABLED hold 13901 to 13903,
     * while ESERVICEENABLED is 13952 and ESERVICENOTSTOPPED 13015.
     */
    public static final int ESERVICENOTENABLED = 13903;
    public static final int ESERVICENOTINITIALIZED = 13901;
    public static final int ESERVICENOTLICENSED = 13902;
    public static final int ESERVICENOTSTOPPED = 13015;
    public static final int ESETSPCRESERROR = 13116;
    public static final int ESHAREACCESSDENIED = 13202;
    public static final int ESHAREEXISTS = 13203;
    public static final int ESHARETOOMANY = 13204;
    public static final int ESHELFHOT = 13913;
    /**
     * ESHUTDOWN_INPROGRESS (15877), EONTAPI_ESHUTDOWN (58), EDENSE_SHUTDOWN (14548) and
     * ESIS_CLONE_SHUTDOWN (14933) are four separate values.
     */
    public static final int ESHUTDOWN_INPROGRESS = 15877;
    /**
     * Most ESIS_CLONE_ values lie in 14925 to 14970, but that span also holds EVOL_NFS_ENABLED
     * (14936), EVOL_IN_NVFAILED_STATE (14957), EQUOTAS_NO_VALID_RULES (14958) and
     * EQUOTA_POLICY_NOT_FOUND (14959), so a range test over it is wider than the prefix.
     */
    public static final int ESIS_CLONE_CFILE_WRITE = 14954;
    public static final int ESIS_CLONE_CLONE_CFILE_ATTR = 14939;
    public static final int ESIS_CLONE_CLONE_CFILE_NONEXIST = 14970;
    public static final int ESIS_CLONE_CLONE_DIFF_VOLUME = 14937;
    public static final int ESIS_CLONE_CLONE_EXIST = 14952;
    public static final int ESIS_CLONE_CLONE_FH = 14940;
    public static final int ESIS_CLONE_CLONE_INVALID_CLONE = 14948;
    public static final int ESIS_CLONE_CLONE_INVALID_DIR = 14949;
    public static final int ESIS_CLONE_CLONE_INVALID_RANGE = 14946;
    public static final int ESIS_CLONE_CLONE_INVALID_SOURCE = 14947;
    public static final int ESIS_CLONE_CLONE_INVALID_SPC_RSRV = 14965;
    public static final int ESIS_CLONE_CLONE_OVERLAP_RANGE = 14945;
    public static final int ESIS_CLONE_CLONE_SFILE_ATTR = 14938;
    public static final int ESIS_CLONE_CLONE_SFILE_NONEXIST = 14935;
    public static final int ESIS_CLONE_CLONE_SOURCE_FH = 14941;
    public static final int ESIS_CLONE_CLONE_SUB_COMPRESSION = 17161;
    public static final int ESIS_CLONE_CLONE_TYPE_SUPP = 14942;
    public static final int ESIS_CLONE_CLONE_WORM_VOL = 14950;
    public static final int ESIS_CLONE_DECOMP_ACTIVE = 14960;
    public static final int ESIS_CLONE_DOWNGRADE = 14963;
    public static final int ESIS_CLONE_FAILOVER = 14934;
    public static final int ESIS_CLONE_FLEXCLONE_SPLITTING = 14964;
    public static final int ESIS_CLONE_LICENSE_EXPIRED = 14955;
    public static final int ESIS_CLONE_MAX_BLKS = 14968;
    /**
     * ESIS_CLONE_MAX_DENSE_LIMIT_REACHED (17163), ESIS_CLONE_CLONE_SUB_COMPRESSION (17161) and
     * ESIS_CLONE_VFILER_ACCESS (17143) lie outside the 14925 to 14970 band, so that range misses
     * them.
     */
    public static final int ESIS_CLONE_MAX_DENSE_LIMIT_REACHED = 17163;
    public static final int ESIS_CLONE_MAX_RANGES = 14967;
    public static final int ESIS_CLONE_NLCSR_INPROG = 14943;
    public static final int ESIS_CLONE_NOT_LICENSED = 14956;
    public static final int ESIS_CLONE_SFILE_READ = 14953;
    public static final int ESIS_CLONE_SHUTDOWN = 14933;
    public static final int ESIS_CLONE_SOURCE_TOO_SMALL = 14962;
    public static final int ESIS_CLONE_SPLIT_MAP = 14961;
    public static final int ESIS_CLONE_STALE_DINODE = 14931;
    public static final int ESIS_CLONE_STALE_INODE = 14930;
    public static final int ESIS_CLONE_STALE_RINODE = 14932;
    public static final int ESIS_CLONE_UNKNOWN = 14966;
    public static final int ESIS_CLONE_VDISK_INVALID_NAME = 14951;
    public static final int ESIS_CLONE_VFILER_ACCESS = 17143;
    public static final int ESIS_CLONE_VOL_NONEXIST = 14925;
    public static final int ESIS_CLONE_VOL_NOTSUP = 14927;
    public static final int ESIS_CLONE_VOL_OFFLINE = 14926;
    public static final int ESIS_CLONE_VOL_RDONLY = 14928;
    public static final int ESIS_CLONE_VOL_TRANSITING = 14929;
    /**
     * ESNAPDIFFMAXSESSIONSEXCEEDED, ESNAPDIFFDUPLICATESESSION, ESNAPDIFFINVALIDSESSION,
     * ESNAPDIFFNOI2P and ESNAPDIFFVOLOFFLINE hold 14506 to 14510, directly after the 14505 gap.
     */
    public static final int ESNAPDIFFDUPLICATESESSION = 14507;
    public static final int ESNAPDIFFINVALIDSESSION = 14508;
    public static final int ESNAPDIFFMAXSESSIONSEXCEEDED = 14506;
    public static final int ESNAPDIFFNOI2P = 14509;
    public static final int ESNAPDIFFVOLOFFLINE = 14510;
    public static final int ESNAPLOCKNOTLICENSED = 14521;
    /**
     * The ESNAPMIRROR names spread over many bands: 13100 to 13102, 15000, 15008, 15012, 15662 to
     * 15668, 15685 to 15693, 15885 to 15891, 15900 to 15907, 16602 to 16606, 17157, 17160 and
     * 18023.
     */
    public static final int ESNAPMIRRORCHECKERDIFFSNAPSHOTS = 15891;
    public static final int ESNAPMIRRORCHECKMISMATCH = 15686;
    public static final int ESNAPMIRRORCHECKSUMERROR = 15887;
    public static final int ESNAPMIRRORCLONERESYNCERROR = 17157;
    /**
     * 16602 to 16606 are all ESNAPMIRROR names, just above EVOLUMENOTLOCAL (16600) and
     * EVOLUME_RELSTATUS_UNKNOWN (16601).
     */
    public static final int ESNAPMIRRORDBLADEABORT = 16602;
    public static final int ESNAPMIRRORDESTINATIONNOTEMPTY = 15904;
    public static final int ESNAPMIRRORDESTINATIONNOTRESTRICTED = 15903;
    public static final int ESNAPMIRRORDESTSTATEINVALID = 15012;
    public static final int ESNAPMIRRORDESTVOLTOOSMALL = 15907;
    public static final int ESNAPMIRRORENGINETYPENOTSPECIFIED = 15901;
    public static final int ESNAPMIRRORERROR = 13102;
    public static final int ESNAPMIRRORFILESYSTEMERROR = 15890;
    public static final int ESNAPMIRRORIMAGENOTFOUND = 15687;
    public static final int ESNAPMIRRORINTERNALERROR = 15692;
    public static final int ESNAPMIRRORJUMPAHEADFAILED = 16606;
    public static final int ESNAPMIRRORMISMATCHEDSNAPSHOTLISTS = 15902;
    public static final int ESNAPMIRRORNETWORKERROR = 15888;
    public static final int ESNAPMIRRORNOCOMPRESSEDVOLUME = 15906;
    public static final int ESNAPMIRRORNOMEM = 15665;
    public static final int ESNAPMIRRORNOSNAPLOCKVOLUME = 15905;
    /**
     * ESNAPMIRROROFF (13100), ESNAPMIRRORPARSERERROR (13101) and ESNAPMIRRORERROR (13102) are the
     * lowest ESNAPMIRROR values.
     */
    public static final int ESNAPMIRROROFF = 13100;
    public static final int ESNAPMIRROROTHER = 15693;
    public static final int ESNAPMIRRORPARSERERROR = 13101;
    public static final int ESNAPMIRRORSCANNINGBLOCKMETADATA = 16603;
    public static final int ESNAPMIRRORSESSIONNOTFOUND = 15690;
    public static final int ESNAPMIRRORSTREAMNOTFOUND = 15688;
    public static final int ESNAPMIRRORSUBSYSTEMNOTINITED = 15008;
    /**
     * 15685 to 15693 are nine consecutive ESNAPMIRROR values, from TRANSFEREXISTS to OTHER,
     * followed by EARRAYNOTFOUND at 15694.
     */
    public static final int ESNAPMIRRORTRANSFEREXISTS = 15685;
    public static final int ESNAPMIRRORTRANSFERNOTCOMPLETE = 15691;
    public static final int ESNAPMIRRORTRANSFERNOTFOUND = 15689;
    /**
     * ESNAPMIRRORUNDELETEDSNAPSHOTONDEST (15900) opens a run of eight ESNAPMIRROR values ending
     * with ESNAPMIRRORDESTVOLTOOSMALL at 15907.
     */
    public static final int ESNAPMIRRORUNDELETEDSNAPSHOTONDEST = 15900;
    public static final int ESNAPMIRRORUNKNOWNFSVERSION = 16605;
    public static final int ESNAPMIRRORVMALIGNNOTSUPPORTED = 18023;
    public static final int ESNAPMIRRORVOLNOTFOUND = 15667;
    public static final int ESNAPMIRRORVOLUMENOTQUIESCED = 15885;
    public static final int ESNAPMIRROR_JOB_INITIATED_ABORT = 17160;
    public static final int ESNAPMIRROR_REF_OR_XFER_SNAPSHOT_DELETED = 16604;
    /**
     * The ESNAPSHOT names sit at 13020 to 13025, 13030, 14426 and 15801 to 15805, so the prefix
     * covers several bands.
     */
    public static final int ESNAPSHOTBUSY = 13024;
    public static final int ESNAPSHOTDOESNOTEXIST = 13021;
    public static final int ESNAPSHOTEXISTS = 13020;
    public static final int ESNAPSHOTEXISTSPARTIAL = 14426;
    /**
     * 15801 to 15805 hold, by value, RESTOREINPROGRESS, TAGSERR, INVALIDID, TAGSNOSPACE and
     * TAGSMETAFILEERR, an order name sorting does not show.
     */
    public static final int ESNAPSHOTINVALIDID = 15803;
    public static final int ESNAPSHOTNOSPACE = 13025;
    public static final int ESNAPSHOTNOTALLOWED = 13023;
    public static final int ESNAPSHOTRESTOREINPROGRESS = 15801;
    public static final int ESNAPSHOTTAGSERR = 15802;
    public static final int ESNAPSHOTTAGSMETAFILEERR = 15805;
    public static final int ESNAPSHOTTAGSNOSPACE = 15804;
    public static final int ESNAPSHOTTOOMANY = 13022;
    public static final int ESNAPSHOT_NOT_LATEST = 13030;
    /**
     * ESNAPVAULTERR, ESNAPVAULTSETUP, ESNAPVAULTRESOURCE and ESNAPVAULTBUSY fill 14450 to 14453 in
     * that value order.
     */
    public static final int ESNAPVAULTBUSY = 14453;
    public static final int ESNAPVAULTERR = 14450;
    public static final int ESNAPVAULTRESOURCE = 14452;
    public static final int ESNAPVAULTSETUP = 14451;
    public static final int ESOURCE_DEST_VSERVERS_DIFFERENT = 17129;
    /**
     * The ESPARSE_ names hold 17144 to 17149, plus ESPARSE_SRC_VOL_INDEX_DIR at 17164, just above
     * ESIS_CLONE_MAX_DENSE_LIMIT_REACHED (17163).
     */
    public static final int ESPARSE_SRC_VOL_INDEX_DIR = 17164;
    public static final int ESPARSE_SRC_VOL_NOT_FLEX = 17148;
    public static final int ESPARSE_SRC_VOL_UNAVAILABLE = 17147;
    public static final int ESPARSE_SRC_VOL_WORM = 17149;
    public static final int ESPARSE_TOO_MANY_SPARSE_VOLS = 17144;
    public static final int ESPARSE_UNKNOWN_PROTOCOL = 17146;
    public static final int ESPARSE_VOL_CREATE_FAILED = 17145;
    public static final int ESRC_VOL_LOCKED = 18021;
    public static final int ESTAMPREDIRECTSNAPIDERROR = 15679;
    public static final int ESTRIPEDRESTOREOPNOTFOUND = 13037;
    public static final int ESVCDISABLED = 13200;
    public static final int ESVCNOTAVAIL = 13201;
    /**
     * 161 is the only value between 160 and 198, and unlike its low neighbours it has no EONTAPI_
     * prefix; ESWAPINPROGRESS is 13151.
     */
    public static final int ESWAPFILENOSPACE = 161;
    public static final int ESWAPINPROGRESS = 13151;
    public static final int ETAKENOVER = 14523;
    public static final int ETAKEOVERINPROGRESS = 13917;
    public static final int ETIMEZONEDIFFERENTINRC = 14520;
    /**
     * ETOERRMAX is 13954 and ETOERRMIN 13900; an inclusive test between them takes in codes such
     * as EHALTING (13923) and EINTAKEOVER (13953), and excludes EOP_DISALLOWED_DURING_REVERT
     * (13956).
     */
    public static final int ETOERRMAX = 13954;
    public static final int ETOERRMIN = 13900;
    /**
     * ETRANSFER_IN_PROGRESS (17137) is one above ETRIES_COUNT_IS_ZERO (17136) and one below
     * EDEST_MIRROR_ENGINE_INCOMPATIBLE (17138).
     */
    public static final int ETRANSFER_IN_PROGRESS = 17137;
    public static final int ETRIES_COUNT_IS_ZERO = 17136;
    public static final int EUNABLE_TO_UPDATE_VOLDB = 15708;
    public static final int EUNKNOWNTAKEOVERERROR = 13920;
    public static final int EUNSYNCNVRAM = 13919;
    public static final int EUSECLUSTERNATIVEUI = 15699;
    public static final int EUSERLOCKFAILED = 16036;
    public static final int EUSERNOTFOUND = 16034;
    public static final int EUSERUNLOCKFAILED = 16037;
    /**
     * Every EVDISK_ERROR_ value lies in 9000 to 9148 and no other constant here falls in that
     * span, so 9000 <= code <= 9148 selects exactly these names, though not every value inside has
     * one.
     */
    public static final int EVDISK_ERROR_ALUA_FCP_TRANSPORT_TYPE_CONFLICT = 9123;
    public static final int EVDISK_ERROR_ALUA_ISCSI_TRANSPORT_TYPE_CONFLICT = 9122;
    /**
     * The ALUA codes split: EVDISK_ERROR_ALUA_NOT_SUPPORTED_ON_ISCSI and ON_CFMODE are 9104 and
     * 9105, while the transport-conflict and LUN_HAS_ALUA names sit at 9122 to 9128.
     */
    public static final int EVDISK_ERROR_ALUA_NOT_SUPPORTED_ON_CFMODE = 9105;
    public static final int EVDISK_ERROR_ALUA_NOT_SUPPORTED_ON_ISCSI = 9104;
    public static final int EVDISK_ERROR_CANNOT_CHANGE_SPCRES_DURING_SPLIT = 9100;
    public static final int EVDISK_ERROR_CANT_CREATE_INITGROUP_FILE = 9063;
    public static final int EVDISK_ERROR_CANT_CREATE_VFILER_SHADOW_INITGROUP_FILE = 9066;
    public static final int EVDISK_ERROR_CANT_RENAME_INITGROUP_FILE = 9065;
    public static final int EVDISK_ERROR_CANT_RENAME_VFILER_SHADOW_INITGROUP_FILE = 9068;
    public static final int EVDISK_ERROR_CANT_WRITE_INITGROUP_FILE = 9064;
    public static final int EVDISK_ERROR_CANT_WRITE_VFILER_SHADOW_INITGROUP_FILE = 9067;
    public static final int EVDISK_ERROR_CFMODE_MISMATCH = 9098;
    public static final int EVDISK_ERROR_CLONE_NOT_SPLITTING = 9093;
    public static final int EVDISK_ERROR_CLONING = 9038;
    public static final int EVDISK_ERROR_DB_BAD_INDEX = 9102;
    public static final int EVDISK_ERROR_DB_NO_SUCH_DATABASE = 9103;
    public static final int EVDISK_ERROR_DESTROY_LUN_BUSY = 9062;
    public static final int EVDISK_ERROR_FILE_IS_SPC_RESERVED = 9040;
    public static final int EVDISK_ERROR_IGROUP_ALREDY_THROTTLED = 9045;
    public static final int EVDISK_ERROR_IGROUP_NOT_THROTTLED = 9044;
    public static final int EVDISK_ERROR_INITGROUP_ALREADY_BOUND = 9080;
    public static final int EVDISK_ERROR_INITGROUP_BIND_WRONG_TYPE = 9101;
    public static final int EVDISK_ERROR_INITGROUP_EMPTY_PSET_BIND = 9082;
    public static final int EVDISK_ERROR_INITGROUP_EXISTS = 9004;
    public static final int EVDISK_ERROR_INITGROUP_F_FLAG_REQUIRED = 9058;
    public static final int EVDISK_ERROR_INITGROUP_HAS_LUN = 9024;
    public static final int EVDISK_ERROR_INITGROUP_HAS_NODE = 9008;
    public static final int EVDISK_ERROR_INITGROUP_HAS_VDISK = 9023;
    public static final int EVDISK_ERROR_INITGROUP_INVALID_ATTR_TYPE = 9026;
    public static final int EVDISK_ERROR_INITGROUP_INVALID_ATTR_VALUE = 9027;
    public static final int EVDISK_ERROR_INITGROUP_MAPS_EXIST = 9029;
    public static final int EVDISK_ERROR_INITGROUP_MEMBER_CONFLICTING_OS_TYPES = 9051;
    public static final int EVDISK_ERROR_INITGROUP_MEMBER_VSA_MIXED = 9053;
    public static final int EVDISK_ERROR_INITGROUP_MISSING_ARGS = 9025;
    public static final int EVDISK_ERROR_INITGROUP_NOT_BOUND = 9081;
    public static final int EVDISK_ERROR_INITGROUP_SET_TYPE_CONFLICT = 9052;
    public static final int EVDISK_ERROR_INITGROUP_SET_VSA_CONFLICT = 9054;
    public static final int EVDISK_ERROR_INITGROUP_TOO_MANY_NODENAMES = 9069;
    public static final int EVDISK_ERROR_INITGROUP_WRONG_TYPE = 9010;
    public static final int EVDISK_ERROR_INITIATOR_HAS_VDISK = 9039;
    public static final int EVDISK_ERROR_INVALID_ATTR_MODE_VALUE = 9050;
    public static final int EVDISK_ERROR_INVALID_DEVICE_ID = 9113;
    public static final int EVDISK_ERROR_INVALID_PREFIX_SIZE = 9147;
    public static final int EVDISK_ERROR_INVALID_SNAPSHOT_PATH = 9021;
    public static final int EVDISK_ERROR_INVALID_SUFFIX_SIZE = 9148;
    public static final int EVDISK_ERROR_IN_TAKEOVER = 9132;
    public static final int EVDISK_ERROR_LUN_HAS_ALUA_CONFLICTS = 9128;
    public static final int EVDISK_ERROR_LUN_HAS_ALUA_ENABLED_FCP_IGROUP = 9125;
    public static final int EVDISK_ERROR_LUN_HAS_ALUA_ENABLED_ISCSI_IGROUP = 9124;
    public static final int EVDISK_ERROR_LUN_HAS_FCP_IGROUP = 9127;
    public static final int EVDISK_ERROR_LUN_HAS_ISCSI_IGROUP = 9126;
    public static final int EVDISK_ERROR_LUN_HAS_NO_SERIAL_NO = 9095;
    public static final int EVDISK_ERROR_LUN_MAPPING_CONFLICT = 9009;
    public static final int EVDISK_ERROR_LUN_MISSING_FROM_SNAPSHOT = 9070;
    public static final int EVDISK_ERROR_LUN_STREAM_DATAUNRECOVERABLE = 9144;
    public static final int EVDISK_ERROR_LUN_TOO_LARGE = 9091;
    public static final int EVDISK_ERROR_MUST_SPECIFY_F_FLAG = 9033;
    public static final int EVDISK_ERROR_NITGROUP_INVALID_ATTR_VALUE_OS_TYPE = 9032;
    public static final int EVDISK_ERROR_NODE_NOT_IN_INITGROUP = 9007;
    public static final int EVDISK_ERROR_NOT_IMPLEMENTED = 9000;
    public static final int EVDISK_ERROR_NOT_IN_SAME_QTREE = 9018;
    public static final int EVDISK_ERROR_NOT_IN_SAME_VOLUME = 9022;
    public static final int EVDISK_ERROR_NOT_QTREE_ROOT = 9001;
    public static final int EVDISK_ERROR_NOT_VALID_FC_WWN = 9005;
    public static final int EVDISK_ERROR_NOT_VALID_ISCSI_NAME = 9006;
    public static final int EVDISK_ERROR_NOT_VDISK_TYPE = 9002;
    public static final int EVDISK_ERROR_NO_EXPORTED_VDISK_SHARE_WRITE = 9028;
    public static final int EVDISK_ERROR_NO_ISCSI_THROTTLES = 9049;
    public static final int EVDISK_ERROR_NO_SUCH_ATTRIBUTE = 9011;
    public static final int EVDISK_ERROR_NO_SUCH_CLONE = 9048;
    public static final int EVDISK_ERROR_NO_SUCH_DIRECTORY = 9020;
    public static final int EVDISK_ERROR_NO_SUCH_INITGROUP = 9003;
    public static final int EVDISK_ERROR_NO_SUCH_LUNMAP = 9016;
    public static final int EVDISK_ERROR_NO_SUCH_SNAPSHOT = 9043;
    public static final int EVDISK_ERROR_NO_SUCH_VDISK = 9017;
    public static final int EVDISK_ERROR_NO_SUCH_VOLUME = 9036;
    public static final int EVDISK_ERROR_PARTNER_HAS_DIFFERENT_OS_TYPE = 9085;
    public static final int EVDISK_ERROR_PARTNER_HAS_DIFFERENT_VSA_SETTING = 9086;
    public static final int EVDISK_ERROR_PARTNER_HAS_LUN = 9072;
    public static final int EVDISK_ERROR_PARTNER_NOT_REACHABLE = 9073;
    public static final int EVDISK_ERROR_PARTNER_WWNN_MISMATCH_FOR_SSI = 9112;
    /**
     * The PORTSET names are scattered from 9074 to 9129, with runs such as 9074 to 9079 and 9087
     * to 9090 and singles such as 9110 and 9129.
     */
    public static final int EVDISK_ERROR_PORTSET_ALREADY_EXIST = 9075;
    public static final int EVDISK_ERROR_PORTSET_BOTH_INVALID_PORT_NAMES = 9111;
    public static final int EVDISK_ERROR_PORTSET_CANT_CREATE_FILE = 9087;
    public static final int EVDISK_ERROR_PORTSET_CANT_DESTROY_BOUND_PORTSET = 9097;
    public static final int EVDISK_ERROR_PORTSET_CANT_OPEN_FILE = 9090;
    public static final int EVDISK_ERROR_PORTSET_CANT_READ_FILE = 9089;
    public static final int EVDISK_ERROR_PORTSET_CANT_WRITE_FILE = 9088;
    public static final int EVDISK_ERROR_PORTSET_HAS_PORT = 9076;
    public static final int EVDISK_ERROR_PORTSET_IC_DOWN = 9092;
    public static final int EVDISK_ERROR_PORTSET_INVALID_PARTNER_PORT_NAME = 9110;
    public static final int EVDISK_ERROR_PORTSET_INVALID_PORT_NAME = 9077;
    public static final int EVDISK_ERROR_PORTSET_NOT_VALID_CFMODE = 9099;
    public static final int EVDISK_ERROR_PORTSET_NO_SUCH_FILER_NAME = 9084;
    public static final int EVDISK_ERROR_PORTSET_NO_SUCH_PORT = 9083;
    public static final int EVDISK_ERROR_PORTSET_NO_SUCH_SET = 9074;
    public static final int EVDISK_ERROR_PORTSET_THROTTLE_EXCEEDED = 9096;
    public static final int EVDISK_ERROR_PORTSET_TOO_FEW_PORTS = 9129;
    public static final int EVDISK_ERROR_PORTSET_TOO_MANY_PORTS = 9078;
    public static final int EVDISK_ERROR_PORTSET_WRONG_TYPE = 9079;
    /**
     * EVDISK_ERROR_PREFIX_SUFFIX_SIZE_MISMATCH is 9121, while EVDISK_ERROR_INVALID_PREFIX_SIZE and
     * EVDISK_ERROR_INVALID_SUFFIX_SIZE are 9147 and 9148, the top of the EVDISK_ERROR_ band.
     */
    public static final int EVDISK_ERROR_PREFIX_SUFFIX_SIZE_MISMATCH = 9121;
    public static final int EVDISK_ERROR_QTREE_CLEANUP_FAILED = 9120;
    public static final int EVDISK_ERROR_QTREE_PRESERVE_FAILED = 9118;
    public static final int EVDISK_ERROR_QTREE_RESTORE_FAILED = 9119;
    public static final int EVDISK_ERROR_RESIZE_FIXES_NOT_GEOM_ALIGNED = 9055;
    public static final int EVDISK_ERROR_RESIZE_IMGAG_TYPE_LUN_FIXES = 9057;
    public static final int EVDISK_ERROR_RESIZE_TOO_LARGE = 9035;
    public static final int EVDISK_ERROR_RESIZE_VLD_TYPE_LUN_FIXES = 9056;
    public static final int EVDISK_ERROR_RESTORE_WALKOVER_EACHOTHER = 9060;
    /**
     * Size codes differ by name: EVDISK_ERROR_SIZE_TOO_LARGE 9034, RESIZE_TOO_LARGE 9035,
     * SIZE_TOO_SMALL 9041, SIZE_UNCHANGED 9042 and LUN_TOO_LARGE 9091.
     */
    public static final int EVDISK_ERROR_SIZE_TOO_LARGE = 9034;
    public static final int EVDISK_ERROR_SIZE_TOO_SMALL = 9041;
    public static final int EVDISK_ERROR_SIZE_UNCHANGED = 9042;
    public static final int EVDISK_ERROR_SNAPSHOT_FILE_NOT_VDISK = 9031;
    public static final int EVDISK_ERROR_SNAPVALIDATOR_ERROR = 9071;
    public static final int EVDISK_ERROR_SOURCE_IS_VDISK = 9019;
    public static final int EVDISK_ERROR_THROTTLE_BEING_DELETED = 9047;
    public static final int EVDISK_ERROR_THROTTLE_TOO_MUHC = 9046;
    public static final int EVDISK_ERROR_USER_ABORT_ACTION = 9037;
    public static final int EVDISK_ERROR_USE_PARTNER_NOT_APPLICABLE = 9059;
    public static final int EVDISK_ERROR_VDISK_EXISTS = 9012;
    public static final int EVDISK_ERROR_VDISK_EXPORTED = 9013;
    public static final int EVDISK_ERROR_VDISK_NOT_DISABLED = 9015;
    public static final int EVDISK_ERROR_VDISK_NOT_ENABLED = 9014;
    public static final int EVDISK_ERROR_VDISK_NOT_STOPPED = 9146;
    public static final int EVDISK_ERROR_VIRTUAL_LUN_MAPPING_CONFLICT = 9140;
    public static final int EVDISK_ERROR_VOLUMES_ONLINING = 9134;
    public static final int EVDISK_ERROR_VOLUME_NOT_SPACE_RESERVED = 9030;
    public static final int EVDISK_ERROR_VOLUME_SPARSE = 9061;
    /**
     * The WWPN alias codes hold 9114 to 9117 plus 9131 and 9133; EVDISK_ERROR_WWPN_NOT_FOUND is
     * 9130.
     */
    public static final int EVDISK_ERROR_WWPN_ALIASES_NOT_SET = 9115;
    public static final int EVDISK_ERROR_WWPN_ALIASES_TOO_MANY = 9116;
    public static final int EVDISK_ERROR_WWPN_ALIAS_ALREADY_SET = 9133;
    public static final int EVDISK_ERROR_WWPN_ALIAS_INVALID = 9117;
    public static final int EVDISK_ERROR_WWPN_ALIAS_NOT_FOUND = 9114;
    public static final int EVDISK_ERROR_WWPN_ALIAS_REMOVE_INVALID_NUM_ARGS = 9131;
    public static final int EVDISK_ERROR_WWPN_NOT_FOUND = 9130;
    public static final int EVERSION_EXISTS = 15703;
    public static final int EVERSION_INVALIDRANGE = 15702;
    /**
     * EVFILEROPNOTALLOWED, EVFILERNOTFOUND and EVFILEROPNOTCOMPLETED are 13070 to 13072, but
     * EVFILERMONITORNOTSTARTED is 16018.
     */
    public static final int EVFILERMONITORNOTSTARTED = 16018;
    public static final int EVFILERNOTFOUND = 13071;
    public static final int EVFILEROPNOTALLOWED = 13070;
    public static final int EVFILEROPNOTCOMPLETED = 13072;
    public static final int EVLANEXISTS = 14632;
    /**
     * EVOLAGGRISIRONING (14468) and EVOLISGRIDIRONING (14473) interleave with EVOLUME_ names from
     * 14469 to 14472.
     */
    public static final int EVOLAGGRISIRONING = 14468;
    public static final int EVOLEXISTS = 17159;
    public static final int EVOLISGRIDIRONING = 14473;
    /**
     * The EVOLMOVE names use 16021, 16022 and 13627 to 13632, of which 13627 and 13628 are shared
     * with EINCRCOPY_ names.
     */
    public static final int EVOLMOVEJOBNOTINCUTOVERDEFERRED = 16021;
    public static final int EVOLMOVEJOBSIGNALSENDFAILED = 16022;
    public static final int EVOLMOVE_AGENT_IS_INITIALIZING = 13631;
    public static final int EVOLMOVE_LOCKED_FOR_SNAPMIRROR = 13632;
    public static final int EVOLMOVE_NDMP_DUMPS_RUNNING = 13627;
    public static final int EVOLMOVE_NDMP_RESTORE_RUNNING = 13628;
    public static final int EVOLMOVE_SIS_UNDO_RUNNING = 13629;
    public static final int EVOLMOVE_WAFL_ERR = 13630;
    /**
     * EVOLNOTCLONE (13170) and EVOLOPNOTUNDERWAY (13171) sit directly below
     * EVOLUME_NOT_QUIESCED_MISSING_PARAMS (13172).
     */
    public static final int EVOLNOTCLONE = 13170;
    public static final int EVOLOPNOTUNDERWAY = 13171;
    public static final int EVOLUMEBUSY = 13158;
    public static final int EVOLUMECIFSTERMINATE = 13159;
    public static final int EVOLUMECOMPRESSED = 14515;
    public static final int EVOLUMECREATING = 13160;
    public static final int EVOLUMEDISKDUP = 13048;
    public static final int EVOLUMEDISKSIZEINVALID = 13047;
    public static final int EVOLUMEDOESNOTEXIST = 13040;
    public static final int EVOLUMEGSMINVALID = 14512;
    /**
     * EVOLUMEPLEXINVALID, EVOLUMEINUSE, EVOLUMENOTONLINE, EVOLUMEBUSY, EVOLUMECIFSTERMINATE and
     * EVOLUMECREATING fill 13155 to 13160.
     */
    public static final int EVOLUMEINUSE = 13156;
    public static final int EVOLUMELANGUAGEINVALID = 13046;
    public static final int EVOLUMEMOUNTING = 13041;
    public static final int EVOLUMENAMEINVALID = 13044;
    public static final int EVOLUMENOTCOMPRESSENABLED = 15609;
    public static final int EVOLUMENOTDECOMPRESSING = 14516;
    public static final int EVOLUMENOTLOCAL = 16600;
    public static final int EVOLUMENOTONLINE = 13157;
    /**
     * EVOLUMEOFFLINE (13042), EVOLUMENOTONLINE (13157), EVOL_ONLINE (13060), EVOL_NOT_OFFLINE
     * (13058) and EDENSE_VOL_OFFLINE (14532) are five separate values.
     */
    public static final int EVOLUMEOFFLINE = 13042;
    public static final int EVOLUMEPLEXINVALID = 13155;
    public static final int EVOLUMEREADONLY = 13043;
    public static final int EVOLUMERGINVALID = 13049;
    public static final int EVOLUMERGSIZEINVALID = 13045;
    public static final int EVOLUMESNAPRESTOREERROR = 13038;
    public static final int EVOLUMES_WITH_DIFF_STRIPES = 17140;
    public static final int EVOLUME_64BIT_UPGRADE_DISALLOWED = 15865;
    public static final int EVOLUME_64BIT_UPGRADE_ESTIMATE_IN_PROGRESS = 15869;
    public static final int EVOLUME_64BIT_UPGRADE_KIREETI_NOT_AVAIL = 15867;
    public static final int EVOLUME_64BIT_UPGRADE_MODE_INVALID = 15856;
    public static final int EVOLUME_64BIT_UPGRADE_PREQUAL_NOT_AVAIL = 15868;
    public static final int EVOLUME_64BIT_UPGRADE_VVOL_ENOSPC = 15861;
    public static final int EVOLUME_64BIT_UPGRADE_VVOL_ENOSPC_OVERWRITE = 18026;
    public static final int EVOLUME_ADMINOP_NOT_FENCED = 13957;
    public static final int EVOLUME_ALREADY_64BIT = 15864;
    /**
     * EVOLUME_NOT_QUIESCED (13064), EVOLUME_CLEAR_QUIESCE (13065), EVOLUME_ALREADY_QUIESCED_SET
     * (13066) and EVOLUME_ALREADY_QUIESCED_CLEAR (13067) are consecutive.
     */
    public static final int EVOLUME_ALREADY_QUIESCED_CLEAR = 13067;
    public static final int EVOLUME_ALREADY_QUIESCED_SET = 13066;
    public static final int EVOLUME_CANT_OBTAIN_VOLREF = 15866;
    public static final int EVOLUME_CLEAR_QUIESCE = 13065;
    public static final int EVOLUME_DEST_STRIPED_VOL_NAME_NOT_ALLOWED = 16502;
    public static final int EVOLUME_FLEX_TO_STRIPED_NOT_ALLOWED = 16503;
    public static final int EVOLUME_FS_SIZE_FIXED = 18022;
    public static final int EVOLUME_HAS_VFILER_STORAGE = 14469;
    public static final int EVOLUME_IRON_NON_LOCAL_STATUS = 18024;
    public static final int EVOLUME_NOT_BOOLEAN_VALUE = 14471;
    /**
     * 13172 to 13186 are fifteen consecutive quiesce codes; 13177 carries the name
     * EVOLUME_NOT_QUIESECED_PENDING_SNAP_REFS, so a search by the EVOLUME_NOT_QUIESCED_ prefix
     * misses it although its value is inside the run.
     */
    public static final int EVOLUME_NOT_QUIESCED_CANT_CREATE_SNAPSHOT = 13185;
    public static final int EVOLUME_NOT_QUIESCED_CANT_CREATE_SNAPSHOT_NO_SPACE = 13186;
    /**
     * The EVOLUME_NOT_QUIESCED_ names at 14460 to 14467 form a second run, and
     * EVOLUME_NOT_QUIESCED_SAN_NOTIFICATION_TIMEOUT sits alone at 14475.
     */
    public static final int EVOLUME_NOT_QUIESCED_CB_TIMEOUT = 14465;
    public static final int EVOLUME_NOT_QUIESCED_CLONE_FROM_SNAPSHOT_EXISTS = 13184;
    public static final int EVOLUME_NOT_QUIESCED_CP_SYNC_TIMEDOUT = 13179;
    public static final int EVOLUME_NOT_QUIESCED_FOR_CORAL = 14467;
    public static final int EVOLUME_NOT_QUIESCED_GOING_HOME = 14464;
    public static final int EVOLUME_NOT_QUIESCED_IRONING = 14463;
    public static final int EVOLUME_NOT_QUIESCED_MISSING_PARAMS = 13172;
    public static final int EVOLUME_NOT_QUIESCED_NOMORE_SNAPSHOTS = 13173;
    public static final int EVOLUME_NOT_QUIESCED_NOT_DRAIN = 14466;
    public static final int EVOLUME_NOT_QUIESCED_NOT_FLEX = 14462;
    public static final int EVOLUME_NOT_QUIESCED_NOT_MOUNTED = 14460;
    public static final int EVOLUME_NOT_QUIESCED_PENDING_MSGS = 13178;
    public static final int EVOLUME_NOT_QUIESCED_PENDING_VOL_REFS = 13176;
    public static final int EVOLUME_NOT_QUIESCED_ROOT_VOLUME = 14461;
    public static final int EVOLUME_NOT_QUIESCED_SAN_NOTIFICATION_TIMEOUT = 14475;
    public static final int EVOLUME_NOT_QUIESCED_SNAPSHOT_EXISTS = 13180;
    public static final int EVOLUME_NOT_QUIESCED_SNAP_CREATE_BUSY = 13174;
    public static final int EVOLUME_NOT_QUIESCED_SNAP_CREATE_TIMEDOUT = 13183;
    public static final int EVOLUME_NOT_QUIESCED_SNAP_SCHED_ABORT_TIMEDOUT = 13181;
    public static final int EVOLUME_NOT_QUIESCED_TIMEDOUT = 13175;
    public static final int EVOLUME_NOT_QUIESCED_ZOMBIE_DRAIN_TIMEDOUT = 13182;
    public static final int EVOLUME_NOT_QUIESECED_PENDING_SNAP_REFS = 13177;
    public static final int EVOLUME_OP_NOT_SUPPORTED_BY_OWNER = 15681;
    public static final int EVOLUME_QUIESCING = 14470;
    public static final int EVOLUME_RELSTATUS_UNKNOWN = 16601;
    public static final int EVOLUME_TYPE_NOT_SUPPORTED = 14472;
    public static final int EVOLUME_UNSUPPORTED_OPTION_VMALIGN = 18025;
    public static final int EVOL_ALREADY_MOUNTED = 14713;
    /**
     * 15600 to 15607 are all EVOL_ names, from EVOL_BAD_VVLABEL_CKSUM to EVOL_BAD_MODE_BITS.
     */
    public static final int EVOL_BAD_MODE_BITS = 15607;
    public static final int EVOL_BAD_VVLABEL_CKSUM = 15600;
    public static final int EVOL_BAD_VVLABEL_MAGIC = 15601;
    public static final int EVOL_BAD_VVLABEL_UUID = 15602;
    public static final int EVOL_BAD_VVLABEL_VERSION = 15603;
    public static final int EVOL_CIFS_ENABLED = 13075;
    public static final int EVOL_CIFS_OPENS = 13068;
    public static final int EVOL_CLONE_BEING_SPLIT = 17151;
    public static final int EVOL_FAILED_TO_ONLINE = 15604;
    /**
     * The three EVOL_FRACTIONAL_RESERVE_ codes hold 15909 to 15911, between
     * EROOTVOL_NOT_FULLY_GUARANTEED (15908) and EOP_64BIT_UPGRADE_SCANNER_DISABLED (15912).
     */
    public static final int EVOL_FRACTIONAL_RESERVE_INVALID_FOR_IRON_ROOT = 15911;
    public static final int EVOL_FRACTIONAL_RESERVE_INVALID_FOR_PENDING_ROOT = 15910;
    public static final int EVOL_FRACTIONAL_RESERVE_INVALID_FOR_ROOT = 15909;
    public static final int EVOL_HAS_REPLICA = 15852;
    public static final int EVOL_INCOMPLETE = 15605;
    public static final int EVOL_INVALID_FSINFO = 13069;
    public static final int EVOL_IN_NVFAILED_STATE = 14957;
    public static final int EVOL_LOCKED_SNAPSHOTS = 17154;
    public static final int EVOL_MANIFEST_NOT_AVAILABLE = 15705;
    public static final int EVOL_MANIFEST_QUERY_NOT_DEFINITIVE = 15706;
    public static final int EVOL_MIRROR_TYPE_INVALID = 15606;
    public static final int EVOL_MOUNT_FAILED = 14714;
    public static final int EVOL_MOVING_PARENT_VOL_RETRY = 17152;
    public static final int EVOL_NFS_ENABLED = 14936;
    public static final int EVOL_NOT_IRON_RESTRICTED = 15850;
    public static final int EVOL_NOT_MOUNTED = 14716;
    /**
     * EVOL_NOT_OFFLINE, EVOL_NOT_RESTRICTED, EVOL_ONLINE, EVOL_RESTRICTED,
     * EVOL_SPACE_FOR_GUARANTEE and EVOL_TOO_MANY fill 13058 to 13063.
     */
    public static final int EVOL_NOT_OFFLINE = 13058;
    public static final int EVOL_NOT_RESTRICTED = 13059;
    public static final int EVOL_ONLINE = 13060;
    public static final int EVOL_ONLINE_ERROR = 13168;
    public static final int EVOL_PARTIAL = 13169;
    public static final int EVOL_RESTRICTED = 13061;
    public static final int EVOL_SCAN_INIT_FAILED = 17155;
    public static final int EVOL_SPACE_FOR_GUARANTEE = 13062;
    public static final int EVOL_TOO_MANY = 13063;
    public static final int EVOL_TRANS_BLOCKING_FEATURES = 15707;
    public static final int EVOL_UNABLE_TO_SET_UP_SNAPSHOT_XLATE_TABLE = 15709;
    public static final int EVOL_UNKNOWN_VERSION = 13074;
    public static final int EVOL_UNMOUNT_FAILED = 14717;
    /**
     * The EVSERVER names sit at 14922 to 14924, 14719 and 15698, and EVSERVERNOTFOUND (15698)
     * differs from EVFILERNOTFOUND (13071).
     */
    public static final int EVSERVERALREADYSTARTED = 14923;
    public static final int EVSERVERNAMEEXISTS = 14922;
    public static final int EVSERVERNOTFOUND = 15698;
    public static final int EVSERVERNOTRUNNING = 14924;
    public static final int EVSERVER_OP_NOT_ALLOWED = 14719;
    public static final int EVV_COMMON = 13222;
    public static final int EWAITINGFORPARTNER = 13921;
    /**
     * The E_ names from E_ADDRFAMILY to E_RESNULL fill 16000 to 16014 except 16003, and E_MAX
     * (16015) is one above the highest of them.
     */
    public static final int E_ADDRFAMILY = 16000;
    public static final int E_AGAIN = 16001;
    public static final int E_BADFLAGS = 16002;
    public static final int E_BADHINTS = 16011;
    /**
     * E_DIRECTORY_CHANGED is 16512, outside the 16000 to 16015 band of the other short E_ names.
     */
    public static final int E_DIRECTORY_CHANGED = 16512;
    public static final int E_FAMILY = 16004;
    public static final int E_MAX = 16015;
    public static final int E_MEMORY = 16005;
    public static final int E_NODATA = 16006;
    public static final int E_NONAME = 16007;
    public static final int E_NXDOMAIN = 16013;
    public static final int E_OP_DISALLOWED_ON_AGGR_NOT_IN_VSERVER_LIST = 16025;
    public static final int E_OP_UNSUPPORTED_NO_SPACE_ON_DESTINATION_AGGR = 16026;
    public static final int E_PROTOCOL = 16012;
    public static final int E_RESNULL = 16014;
    public static final int E_SERVICE = 16008;
    public static final int E_SOCKTYPE = 16009;
    public static final int E_SYSTEM = 16010;
    public static final int E_VOLUME_INACCESSIBLE = 17158;
    /**
     * E_VOL_MOVE_DC_NOT_ALLOWED (16024) is written before E_VOL_MOVE_NOT_COMPATIBLE_VERSION
     * (16023), and E_VOLUME_INACCESSIBLE sits far off at 17158.
     */
    public static final int E_VOL_MOVE_DC_NOT_ALLOWED = 16024;
    public static final int E_VOL_MOVE_NOT_COMPATIBLE_VERSION = 16023;
    
}
