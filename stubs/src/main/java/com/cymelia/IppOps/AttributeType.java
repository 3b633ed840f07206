// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

/** The shape of an attribute's values, as Attribute.getType works it out. */
public enum AttributeType
{
   SINGLE, COLLECTION, ONE_SET_OF_SINGLE, ONE_SET_OF_MIXED, ONE_SET_OF_COLLECTION
}
