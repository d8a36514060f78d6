/*
 * Recovers the plain license text from its encrypted bytes with an RSA public key built into the
 * class from a fixed modulus and exponent.
 */
package foren.framework.sec.license.v1;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RSADescription {

	private static final BigInteger MODULUS = new BigInteger("21481566979817504024742279970050123033752682582915079754138566851306003758698845801407941333008615772015275936300766990083031146600068964423658390905642523331867926629535625217018047148287836148913817941154813972233361263468024281566320557519682282572614110957480254838340247295537385650960479019307555804127258043731363016279002352700876847885188486967985658923595061705591212728267992849712525737810780989728952851267724090843876653130230511441341438836593394346975189233454975931947093546129641407769329462008544050505437407808763198266120896214671507186907164987643722537279140918675346589241799471109771045524071");
	private static final BigInteger PUBLIC_EXPONENT = new BigInteger("65537");


	/**
	 * Every failure, including a null key from createPublicKey, returns null, which parseLicense
	 * reports as an empty license. The bytes become text in the platform default charset.
	 */
	protected String decryptData(byte[] binaryData) {
		String data = null;
		Cipher cipher;
		PublicKey publicKey;
		byte[] cipherData;

		try {
            publicKey = createPublicKey();
            cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.DECRYPT_MODE, publicKey);
			cipherData = cipher.doFinal(binaryData);
			data = new String(cipherData);
		}catch(Exception e) {
			data = null;
		}
		return data;
	}

	/**
	 * Builds the key from MODULUS and PUBLIC_EXPONENT through the standard KeyFactory; returns
	 * null if the provider rejects the spec.
	 */
	private PublicKey createPublicKey() {
		PublicKey key = null;
		RSAPublicKeySpec pubSpec = null;
		KeyFactory keyFactory = null;

		try {
			BigInteger modulus = RSADescription.MODULUS;
			BigInteger exponent = RSADescription.PUBLIC_EXPONENT;
			pubSpec = new RSAPublicKeySpec(modulus, exponent);
			keyFactory = KeyFactory.getInstance("RSA");
			key = keyFactory.generatePublic(pubSpec);
		}catch(Exception e) {
			key = null;
		}
		return key;
	}
}
