package com.wellatro.share2;

public interface IShareDataAdapter {
}
