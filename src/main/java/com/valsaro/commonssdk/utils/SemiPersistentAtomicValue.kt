package com.valsaro.commonssdk.utils
