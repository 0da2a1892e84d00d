package com.zallador.talsec.security

/** The device description a CheckContext hands out through getLogger. */
interface DeviceInfoSource
