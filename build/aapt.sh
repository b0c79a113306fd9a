#!/usr/bin/env bash
# Unpacks each AAR (copied to target/aar by Maven), puts its classes on the class path (target/classes) and links the app's resources
# with those of every AAR through Debian's aapt: R.java under target/generated-sources/r and the
# resource apk target/app.ap_ that Robolectric reads (src/test/resources/com/android/tools).
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p target/classes target/generated-sources/r src/main/assets
res=()
pkgs=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}/
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
    done
    # The old support library's resources clash with androidx's: its classes read theirs
    # through the R classes made for its packages below.
    case "$dir" in */com.android.support.*) continue;; esac
    if [ -d "$dir"res ] && [ -n "$(ls -A "$dir"res)" ]; then
        res+=(-S "$dir"res)
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
pkgs+=(android.support.v7.appcompat android.support.compat)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I "$framework" --extra-packages "$extra" \
    -J target/generated-sources/r -F target/app.ap_
