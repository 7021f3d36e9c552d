/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.ixvetra.patient.device;

public class Placeholder {
}
