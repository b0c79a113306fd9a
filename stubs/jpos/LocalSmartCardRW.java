/*
 * Stand-in for the Bixolon printer SDK's jpos.LocalSmartCardRW (not in the javapos jar): only the
 * members the app calls. The printer's built-in card reader, a SmartCardRW control.
 */
package jpos;

public class LocalSmartCardRW extends SmartCardRW {
}
