/*
 * Holds the session settings that a server reply carries and parses them from either of two reply
 * formats. A reply starting with { is JSON and goes through fromJson; anything else is treated as
 * XML whose <config> body is a semicolon-separated record read by fromXml. Both parsers fall back
 * to the session's current config flags when the reply carries none, and to -1 when those are
 * zero. Instances are immutable, and the exception-rule array is copied on the way in and on the
 * way out.
 */
package com.ixmefen.android;

import org.json.JSONArray;
import org.json.JSONObject;

final public class Config {

    /**
     * Any reply not starting with {, including an empty string, counts as XML.
     */
    static boolean isXmlResponse( String response ) {
        final boolean startsWithBrace = response.startsWith( "{" );
        return ! startsWithBrace;
    }

    static String getXmlResponsePayload( String response ) {
        // Returns the text between <config> and the next </config, or null when either tag is
        // missing or they are out of order; for example <config>1;2</config> gives 1;2.
        final int startIndex = response.indexOf( "<config>" );
        final int endIndex = response.indexOf( "</config", startIndex + 8 );
        if ( startIndex == -1 || endIndex == -1 || endIndex <= startIndex ) {
            return null;
        }
        return response.substring( startIndex + "<config>".length(), endIndex );
    }

    static Config fromXml( String responseString, Session session ) {
        if ( responseString == null ) {
            return null;
        }

        if ( ! Config.isXmlResponse( responseString ) ) {
            return null;
        }

        final String xmlPayload = Config.getXmlResponsePayload( responseString );
        if ( xmlPayload == null ) {
            return null;
        }
        // String.split drops trailing empty fields, so a record whose last fields are empty counts
        // fewer than five and is rejected.
        final String[] split = xmlPayload.split( ";" );
        // Five or six fields are accepted; the sixth holds the config flags
        if ( split.length < 5 || split.length > 6 ) {
            return null;
        }
        // Non-numeric number fields throw NumberFormatException to the caller. Example:
        // 12;3;db_rt_key;LIC;u;7 gives session 12, CSA 3, database db, real-time rt, session key
        // key, licence LIC, uvt u and flags 7.
        final long sessionNumber = Long.parseLong( split[ 0 ] );
        final long csaNumber = Long.parseLong( split[ 1 ] );
        // The key field is split on _ into up to three parts; missing parts become null and any
        // parts beyond the third are ignored.
        final String[] sessionKeyConstituents = split[ 2 ].split( "_" );
        final String licenceId = split[ 3 ];
        final String uvt = split[ 4 ];
        final boolean updatedConfigAvailable = split.length >= 6;
        final long configFlagsXml = updatedConfigAvailable ?
                Long.parseLong( split[ 5 ] ) :
                -1;
        // If no config flags were received and the session already has a non-zero
        // value, use that instead
        final long configFlags;
        if ( updatedConfigAvailable ) {
            configFlags = configFlagsXml;
        } else {
            if ( session.getConfigFlags() != 0 ) {
                configFlags = session.getConfigFlags();
            } else {
                configFlags = configFlagsXml;
            }
        }
        final String databaseId = sessionKeyConstituents.length > 0 ?
                sessionKeyConstituents[ 0 ] :
                null;
        final String realTimeId = sessionKeyConstituents.length > 1 ?
                sessionKeyConstituents[ 1 ] :
                null;
        final String sessionKey = sessionKeyConstituents.length > 2 ?
                sessionKeyConstituents[ 2 ] :
                null;
        return new Config(
                sessionNumber,
                csaNumber,
                databaseId,
                realTimeId,
                sessionKey,
                uvt,
                licenceId,
                configFlags
        );
    }

    static boolean isJsonResponse( String responseString ) {
        return responseString.startsWith( "{" );
    }

    static Config fromJson( JSONObject jsonObjectResponse, Session session ) {
        try {
            // A reply without a config object yields null; inside it, sessionNumber, csaNumber,
            // licenceId and sessionKey are required, and a missing one throws JSONException.
            if ( ! jsonObjectResponse.has( "config" ) ) {
                return null;
            }
            final JSONObject configObject =
                    jsonObjectResponse.getJSONObject( "config" );
            final long sessionNumber =
                    configObject.getLong( "sessionNumber" );
            final long csaNumber =
                    configObject.getLong( "csaNumber" );
            final String licenceId =
                    configObject.getString( "licenceId" );
            final String uvt;
            // isNull is true both for an absent key and for an explicit JSON null, so either case
            // leaves uvt null.
            if ( configObject.isNull( "uvt" ) ) {
                uvt = null;
            } else {
                uvt = configObject.getString( "uvt" );
            }
            final Long configFlags;
            if ( configObject.has( "configFlags" ) ) {
                configFlags = configObject.getLong( "configFlags" );
            } else {
                configFlags = null;
            }
            final String databaseId = configObject.has( "databaseId" ) ?
                    configObject.getString( "databaseId" ) :
                    null;
            final String realTimeId = configObject.has( "realTimeId" ) ?
                    configObject.getString( "realTimeId" ) :
                    null;
            final String sessionKey =
                    configObject.getString( "sessionKey" );
            // Absent rules give an empty array, never null.
            final JSONArray exceptionRulesObject = configObject.has( "exceptionRules" ) ?
                    configObject.getJSONArray( "exceptionRules" ) :
                    null;
            final ExceptionRule[] exceptionRules = exceptionRulesObject != null ?
                    ExceptionRule.fromJson( exceptionRulesObject ) :
                    new ExceptionRule[ 0 ];
            // Flags come from the reply when present, else from the session when non-zero, else
            // -1, the same order fromXml uses.
            return new Config(
                    sessionNumber,
                    csaNumber,
                    databaseId,
                    realTimeId,
                    sessionKey,
                    uvt,
                    licenceId,
                    configFlags != null ?
                        configFlags :
                        session.getConfigFlags() != 0 ?
                            session.getConfigFlags() :
                            -1,
                    exceptionRules
            );
        } catch ( Throwable e ) {
            // Propagate unchanged without declaring checked exceptions
            throw rethrow( e );
        }
    }

    @SuppressWarnings( "unchecked" )
    private static < T extends Throwable > RuntimeException rethrow( Throwable thrown ) throws T {
        throw ( T ) thrown;
    }

    private final long sessionNumber;
    private final long csaNumber;
    private final String databaseId;
    private final String realTimeId;
    private final String sessionKey;
    private final String uniqueVisitorTracking;
    private final String licenceId;
    private final ExceptionRule[] exceptionRules;
    /**
     * -1 when neither the reply nor the session supplied flags.
     */
    private final long configFlags;

    /**
     * Creates a config without flags or exception rules: configFlags is -1 and the rule array is
     * empty.
     */
    Config(
            long sessionNumber,
            long csaNumber,
            String databaseId,
            String realTimeId,
            String sessionKey,
            String uniqueVisitorTracking,
            String licenceId
    ) {
        this( sessionNumber,
              csaNumber,
              databaseId,
              realTimeId,
              sessionKey,
              uniqueVisitorTracking,
              licenceId,
                -1
        );
    }

    Config(
            long sessionNumber,
            long csaNumber,
            String databaseId,
            String realTimeId,
            String sessionKey,
            String uniqueVisitorTracking,
            String licenceId,
            long configFlags,
            ExceptionRule... exceptionRules
    ) {
        this.sessionNumber = sessionNumber;
        this.csaNumber = csaNumber;
        this.databaseId = databaseId;
        this.realTimeId = realTimeId;
        this.sessionKey = sessionKey;
        this.uniqueVisitorTracking = uniqueVisitorTracking;
        this.licenceId = licenceId;
        this.configFlags = configFlags;
        // Copying keeps later changes to the caller's array from reaching this object;
        // getExceptionRules copies again so callers cannot change the stored array either.
        this.exceptionRules = exceptionRules.clone();
    }

    ExceptionRule[] getExceptionRules() {
        return exceptionRules.clone();
    }

    String getDatabaseId() {
        return databaseId;
    }

    String getRealTimeId() {
        return realTimeId;
    }

    String getSessionKey() {
        return sessionKey;
    }

    long getCsaNumber() {
        return csaNumber;
    }

    long getSessionNumber() {
        return sessionNumber;
    }

    String getLicenceId() {
        return licenceId;
    }

    String getUniqueVisitorTracking() {
        return uniqueVisitorTracking;
    }

    long getConfigFlags() {
        return configFlags;
    }

    @Override
    public String toString() {
        // Lists each field on its own line; the exception rules are left out.
        String s = "sessionNumber" + "=" + sessionNumber + "\n";
        s += "csaNumber" + "=" + csaNumber + "\n";
        s += "databaseId" + "=" + databaseId + "\n";
        s += "realTimeId" + "=" + realTimeId + "\n";
        s += "sessionKey" + "=" + sessionKey + "\n";
        s += "uniqueVisitorTracking" + "=" + uniqueVisitorTracking + "\n";
        s += "licenceId" + "=" + licenceId + "\n";
        s += "configFlags" + "=" + configFlags + "\n";
        return s;
    }
}
