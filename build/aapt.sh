#!/usr/bin/env bash
# Run by Maven in generate-sources, from the project's root. Unpacks the AARs that
# maven-dependency-plugin copied to target/aar/<scope>, puts their classes on the class paths, and
# runs Debian's aapt over the app's resources and theirs to make R (for the app and for each library
# with resources) and the resource APK target/resources.ap_ that Robolectric reads.
set -euo pipefail
res=() packages=()
for scope in compile test; do
    out=target/classes
    [ $scope = test ] && out=target/test-classes
    for aar in target/aar/$scope/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        unzip -q -o "$dir/classes.jar" -d "$out"
        [ $scope = compile ] || continue
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
