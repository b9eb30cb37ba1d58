package AlraVex;

import java.math.BigInteger;

class EcKeyExchange extends KeyExchangeBase {

    public void setCurveId(int curveId) {
        if (ecParams == null)
            ecParams = new EcParameters();

        ecParams.curve = curveId;
    }

    /**
     * Peer and own secrets are not used by this exchange; the own key lives in ownKey, the peer's in
     * ecParams.
     */
    @Override
    public void setPeerSecret(BigInteger peerSecret) {

    }

    @Override
    public void setSecret(BigInteger secret) {

    }

    /**
     * Returns the stored array itself, and getPublicValueCopy returns the same array.
     */
    @Override
    public byte[] getPublicValue() {
        if (ownKey.isRawKey()) {
            return ownKey.rawKey;
        }

        return ownKey.encode(false);
    }

    @Override
    public byte[] getPublicValueCopy() {
        return getPublicValue();
    }

    public int getCurveId() {
        return toNamedCurve(ecParams.curve);
    }

    @Override
    public byte[] getSecret() {
        return EcUtils.computeSharedSecret(ownKey, ecParams);
    }

    /**
     * Converts a TLS curve id to the internal index; keepNamedCurve also stores the id in namedCurve.
     */
    public void setCurveWithFlag(int curveId, boolean keepNamedCurve) {
        setCurveId(fromNamedCurve(curveId));
        if (keepNamedCurve) namedCurve = curveId;
    }

    /**
     * curveId is not used; the curve comes from ecParams, so setCurveId or setParams must run
     * first.
     */
    @Override
    public void setCurve(int curveId) throws CryptoException {
        loadCurveParams();
    }

    @Override
    public byte[] getSharedSecret() {
        return getSecret();
    }

    @Override
    public void reset() {
    }

    public void loadCurveParams() throws CryptoException {
        ownKey = EcUtils.generateKey(ecParams.curve);
    }

    public void setParams(EcParameters params) {
        if (ecParams == null)
            ecParams = new EcParameters();

        ecParams.copyFrom(params, false);
        keyLength = ecParams.getKeySize();
    }

    public void setOwnKey(EcParameters value) {
        ownKey = value;
    }

    /**
     * keyLength is in bits, e.g. a 32-byte key gives 256.
     */
    @Override
    public void setPeerPublicValue(byte[] value) {
        if (ecParams.isRawKey()) {
            ecParams.rawKey = value;
            keyLength = value.length * 8;
        } else {
            ecParams.setKey(value);
            keyLength = ecParams.privateKey == null ? 0 : ecParams.privateKey.length * 8;
        }
    }

    // Maps an internal curve index to its TLS named curve id.
    public static int toNamedCurve(int nCoreCurve) {
        switch (nCoreCurve) {
            case 0:
                return 23;
            case 1:
                return 24;
            case 2:
                return 25;
            case 3:
                return  29;
            case 4:
                return 30;
            case 5:
                return 29;
            case 6:
                return 30;
            default:
                throw new DriverException("Unknown ECC curve algorithm.");
        }
    }

    // Maps a TLS named curve id to the internal curve index.
    public static int fromNamedCurve(int nCurveId) {
        switch (nCurveId) {
            case 23:
                return 0;
            case 24:
                return 1;
            case 25:
                return 2;
            case 29:
            	return 5;
            case 30:
            	return 6;
            default:
                throw new DriverException("Unknown TLS ECC curve id.");
        }
    }

    private EcParameters ownKey = null;
    private EcParameters ecParams = null;
}
