package com.renrevex.api;

/** Base of API calls; Renrevex.call sends the non-null fields declared by the subclass itself. */
public abstract class ApiCall {
}
