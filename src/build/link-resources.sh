#!/usr/bin/env bash
# Run by Maven after it copies the AndroidX AARs to target/aar: unpacks each one, puts its classes
# in target/classes, then links the app's resources with the AARs' through Debian's aapt, writing
# R for the app and each AAR package to target/generated-sources/r and the linked resources that
# Robolectric reads to target/app.apk.
set -euo pipefail
cd target/aar
res=() packages=()
for aar in *.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d ../classes -x 'META-INF/*'
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    # aapt 1 takes ids only as <item type="id">.
    sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' "$dir"/res/values/values.xml
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
mkdir -p ../generated-sources/r
aapt package -f -m --auto-add-overlay --non-constant-id -J ../generated-sources/r \
  -M ../../src/main/AndroidManifest.xml -S ../../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F ../app.apk
