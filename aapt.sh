#!/bin/sh
# Runs Debian's aapt over the app's resources and those of the unpacked AARs: writes R for the
# manifest package, for the R packages the code imports and the sources lack, and for each AAR's
# package, and the resource apk that Robolectric loads. Called by the pom before compile.
# Usage: aapt.sh <aar dir> <R source dir> <framework-res.apk> <resource apk>
set -e
cd "$(dirname "$0")"
libs=""
packages="com.iflytek.commonlib:com.iflytek.readassistant.dependency"
for d in "$1"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    libs="$libs -S $d/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
mkdir -p "$2"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$2" -M src/main/AndroidManifest.xml \
  -S src/main/res $libs -A src/main/assets -I "$3" --extra-packages "$packages" -F "$4"
