/*
 * Shares one ASN.1 object identifier constant built from dotted-decimal text.
 */
package app.oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface ObjectIds {

    ASN1ObjectIdentifier rootOid = new ASN1ObjectIdentifier("1.2.250.1.223.101.256.1");
}
