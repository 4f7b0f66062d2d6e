package app.oids;

import oid.ObjectIdentifier;

/**
 * Fields in an interface are implicitly public static final, so rootOid is a shared constant.
 */
public interface ObjectIds {

    ObjectIdentifier rootOid = new ObjectIdentifier("1.2.250.1.223.101.256.1");
}
