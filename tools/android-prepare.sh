#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): puts each AAR's classes.jar on the class path
# (target/classes), generates com.viewpagerindicator.R with aapt from the project's res/ and the
# pager indicator's res/, and points Robolectric at the same resources.
set -euo pipefail
T=target
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for aar in $(find "$T/aars" -name '*.aar'); do
    d="$T/aar/$(echo "${aar#$T/aars/}" | tr / _)"
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
done
indicator=$(dirname "$(find "$T/aar" -path "*viewpagerindicator*" -name AndroidManifest.xml)")
aapt package -f -m --auto-add-overlay --custom-package com.viewpagerindicator \
    -M src/main/AndroidManifest.xml -S src/main/res -S "$indicator/res" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
P
