/*
 * Two constants, APP_TRACKER and GLOBAL_TRACKER; no behaviour is attached to them here.
 */
package unnamed;

public enum TrackerId { 
  APP_TRACKER,
  GLOBAL_TRACKER, }
