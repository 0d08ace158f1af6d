/*
 * An empty Serializable class with no fields or methods.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import java.io.Serializable;

public class MapLocationData implements Serializable {
}
