/*
 * Holds three public string constants: the keys lock and unlock, and a long encoded text block
 * kept as it is.
 */
package app.lock;

public class LockConstants {

    public final static String LOCK = "lock";

    public final static String UNLOCK = "unlock";

    public final static String ENCODED_DATA = "n66dxC22VpnYhI3qxR9NwMEH/PVRX0yZ0SWGekdQDN1is01PSARsj0/7MAyutugbxPqQd06A+c8lfjXfNSM0khO1NhoavnP8/IWhh1dVpmGxsK6oaJxvis5EX17xCR1c16Fwt8vgCbyFM2fP3RxesTBDPQOHOsR1rWQdWyEOr6/C12YJlH9DBpA/W+hS7jlznZB/dRBEOo4JtGn8G1ivqm4NPrb5TM7Lr1ja5BKfrwiQF3P8YkAZWGAFpTKOJMLVlBjo55x4g0elIR+1hpZREg==";
}
