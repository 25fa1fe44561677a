/*
 * Declares lookup and insert operations for Signature records keyed by attempt id.
 */
package com.zennenex.saturn.room.dao;

import com.zennenex.saturn.model.Signature;

public interface SignatureDao {
    public Signature getSignatureByAttemptId(String attempt_id);

    public Signature getSignatures();

    public void insertSignature(Signature signature);
}
