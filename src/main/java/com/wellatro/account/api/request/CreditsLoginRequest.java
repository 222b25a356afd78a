package com.wellatro.account.api.request;

public class CreditsLoginRequest {
}
