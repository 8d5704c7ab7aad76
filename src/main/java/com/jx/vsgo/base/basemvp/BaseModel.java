/*
 * Empty abstract base type for model classes in the MVP layer.
 */
package com.jx.vsgo.base.basemvp;

public abstract class BaseModel {

}
