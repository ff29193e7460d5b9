package cn.soldemex.edu.model;

/**
 * EventBus event posted when the app mode (child / elder / normal …) changes; it carries no data,
 * subscribers re-read the mode from the preferences.
 */
public class ModeBean {

}
