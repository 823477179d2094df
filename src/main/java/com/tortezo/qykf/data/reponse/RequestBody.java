package com.tortezo.qykf.data.reponse;

/**
 * The request envelope as an object; BasePresenter builds the envelope as a map instead.
 */
public class RequestBody {
}
