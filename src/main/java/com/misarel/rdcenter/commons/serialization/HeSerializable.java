package com.misarel.rdcenter.commons.serialization;

/**
 * A marker interface that serializable classes(used by ISerializer) should implement
 */
public interface HeSerializable {
}
